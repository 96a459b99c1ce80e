/*
 * Binds the row views of ObservationPersonListAdapter.ViewHolder for ButterKnife and releases them
 * again. The constructor looks up five views by id in the inflated row and stores them in the
 * holder's fields. unbind() nulls the same fields, so the holder stops referring to the row.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class ObservationPersonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ObservationPersonListAdapter.ViewHolder target;

  @UiThread
  public ObservationPersonListAdapter$ViewHolder_ViewBinding(ObservationPersonListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the row or the
    // view has a different type, so the layout must provide all five views.
    target.itemCatalog = Utils.findRequiredViewAsType(source, R.id.item_catalog, "field 'itemCatalog'", TextView.class);
    target.itemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'itemPhoto'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
    target.itemRealInfo = Utils.findRequiredViewAsType(source, R.id.item_real_info, "field 'itemRealInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservationPersonListAdapter.ViewHolder target = this.target;
    // Once bindings are cleared, a second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind() call sees null and stops at the
    // check above.
    this.target = null;

    target.itemCatalog = null;
    target.itemPhoto = null;
    target.itemName = null;
    target.itemCheckbox = null;
    target.itemRealInfo = null;
  }
}
