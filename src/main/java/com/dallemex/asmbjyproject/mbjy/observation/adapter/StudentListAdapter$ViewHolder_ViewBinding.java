/*
 * Binds the four view fields of a StudentListAdapter.ViewHolder to views found by id under the
 * given source view, and unbind later clears them so the holder no longer references those views.
 * A binding can be cleared once: the target reference is nulled on unbind, and a second call
 * throws.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class StudentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentListAdapter.ViewHolder target;

  @UiThread
  public StudentListAdapter$ViewHolder_ViewBinding(StudentListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view has another
    // type, and the message names the field string, so the item layout must contain all four ids.
    target.itemCatalog = Utils.findRequiredViewAsType(source, R.id.item_catalog, "field 'itemCatalog'", TextView.class);
    target.itemPhoto = Utils.findRequiredViewAsType(source, R.id.item_photo, "field 'itemPhoto'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemRealInfo = Utils.findRequiredViewAsType(source, R.id.item_real_info, "field 'itemRealInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCatalog = null;
    target.itemPhoto = null;
    target.itemName = null;
    target.itemRealInfo = null;
  }
}
