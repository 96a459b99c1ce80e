/*
 * Binds the avatar ImageView and the name TextView of a visible-person row to their fields in
 * VisibleListAdapter.ViewHolder, and clears them again in unbind. Each lookup throws if the id is
 * missing or the view has another type.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class VisibleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisibleListAdapter.ViewHolder target;

  @UiThread
  public VisibleListAdapter$ViewHolder_ViewBinding(VisibleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageItemGrowthVisiblePhoto = Utils.findRequiredViewAsType(source, R.id.image_item_growth_visible_photo, "field 'imageItemGrowthVisiblePhoto'", ImageView.class);
    target.textItemGrowthVisibleName = Utils.findRequiredViewAsType(source, R.id.text_item_growth_visible_name, "field 'textItemGrowthVisibleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisibleListAdapter.ViewHolder target = this.target;
    // Calling unbind a second time fails here instead of passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageItemGrowthVisiblePhoto = null;
    target.textItemGrowthVisibleName = null;
  }
}
