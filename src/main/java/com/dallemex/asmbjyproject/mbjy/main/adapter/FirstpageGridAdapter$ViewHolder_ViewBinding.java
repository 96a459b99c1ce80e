package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Fills a FirstpageGridAdapter.ViewHolder's fields from the grid cell and nulls them on unbind.
 */
public class FirstpageGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FirstpageGridAdapter.ViewHolder target;

  @UiThread
  public FirstpageGridAdapter$ViewHolder_ViewBinding(FirstpageGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if grid_item_image, grid_item_text or grid_item is absent or has another type.
    target.gridItemImage = Utils.findRequiredViewAsType(source, R.id.grid_item_image, "field 'gridItemImage'", ImageView.class);
    target.gridItemText = Utils.findRequiredViewAsType(source, R.id.grid_item_text, "field 'gridItemText'", TextView.class);
    target.gridItem = Utils.findRequiredViewAsType(source, R.id.grid_item, "field 'gridItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstpageGridAdapter.ViewHolder target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridItemImage = null;
    target.gridItemText = null;
    target.gridItem = null;
  }
}
