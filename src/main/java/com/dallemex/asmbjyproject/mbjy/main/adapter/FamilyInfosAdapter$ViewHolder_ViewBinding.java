package com.dallemex.asmbjyproject.mbjy.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

/**
 * Fills a FamilyInfosAdapter.ViewHolder's fields from the row view, and nulls them again on
 * unbind.
 */
public class FamilyInfosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyInfosAdapter.ViewHolder target;

  @UiThread
  public FamilyInfosAdapter$ViewHolder_ViewBinding(FamilyInfosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is absent or the view has another type.
    target.imageActivityItemHead = Utils.findRequiredViewAsType(source, R.id.image_activity_item_head, "field 'imageActivityItemHead'", ImageView.class);
    target.textActivityItemName = Utils.findRequiredViewAsType(source, R.id.text_activity_item_name, "field 'textActivityItemName'", TextView.class);
    target.textActivityItemAccount = Utils.findRequiredViewAsType(source, R.id.text_activity_item_account, "field 'textActivityItemAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfosAdapter.ViewHolder target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageActivityItemHead = null;
    target.textActivityItemName = null;
    target.textActivityItemAccount = null;
  }
}
