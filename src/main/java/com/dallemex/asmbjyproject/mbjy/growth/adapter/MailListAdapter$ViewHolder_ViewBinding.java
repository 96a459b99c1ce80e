/*
 * Attaches the five row views of an inflated item_maillist_userinfo row to a
 * MailListAdapter.ViewHolder and later detaches them. The constructor looks up each id in source
 * and stores the typed view in the matching holder field. unbind clears those fields so the holder
 * no longer keeps the row's views, and it may run only once for each binding.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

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

public class MailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MailListAdapter.ViewHolder target;

  @UiThread
  public MailListAdapter$ViewHolder_ViewBinding(MailListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from source, or the view has another type, the
    // lookup fails with an exception that names the field, so the layout must contain all five
    // ids.
    target.itemCatalog = Utils.findRequiredViewAsType(source, R.id.item_catalog, "field 'itemCatalog'", TextView.class);
    target.itemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'itemPhoto'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemCheckbox = Utils.findRequiredViewAsType(source, R.id.item_checkbox, "field 'itemCheckbox'", CheckBox.class);
    target.itemRealInfo = Utils.findRequiredViewAsType(source, R.id.item_real_info, "field 'itemRealInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields are, a second unbind call reaches this check and
    // throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCatalog = null;
    target.itemPhoto = null;
    target.itemName = null;
    target.itemCheckbox = null;
    target.itemRealInfo = null;
  }
}
