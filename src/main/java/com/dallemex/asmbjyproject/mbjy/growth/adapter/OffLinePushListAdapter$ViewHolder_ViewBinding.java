/*
 * Binds each row view of an offline-upload list item to its field in
 * OffLinePushListAdapter.ViewHolder, and clears those fields again. The constructor looks up every
 * view by id under the source row, casts it and stores it straight into the holder. unbind sets
 * the same nine fields back to null. Construct once and unbind once, because a second unbind
 * throws.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.ProgressCornerView;

public class OffLinePushListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  private OffLinePushListAdapter.ViewHolder target;

  @UiThread
  public OffLinePushListAdapter$ViewHolder_ViewBinding(OffLinePushListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type. The
    // quoted field name is only used in that error message.
    target.itemOfflineFirstImage = Utils.findRequiredViewAsType(source, R.id.item_offline_first_image, "field 'itemOfflineFirstImage'", ImageView.class);
    target.itemOfflineAmaze = Utils.findRequiredViewAsType(source, R.id.item_offline_amaze, "field 'itemOfflineAmaze'", ImageView.class);
    target.itemOfflineRelateFirstImage = Utils.findRequiredViewAsType(source, R.id.item_offline_relate_first_image, "field 'itemOfflineRelateFirstImage'", RelativeLayout.class);
    target.itemOfflineProgressState = Utils.findRequiredViewAsType(source, R.id.item_offline_progress_state, "field 'itemOfflineProgressState'", TextView.class);
    target.itemOfflineProgressInfo = Utils.findRequiredViewAsType(source, R.id.item_offline_progress_info, "field 'itemOfflineProgressInfo'", TextView.class);
    target.itemOfflineProgressview = Utils.findRequiredViewAsType(source, R.id.item_offline_progressview, "field 'itemOfflineProgressview'", ProgressCornerView.class);
    target.itemOfflineRelateProgress = Utils.findRequiredViewAsType(source, R.id.item_offline_relate_progress, "field 'itemOfflineRelateProgress'", RelativeLayout.class);
    target.itemOfflineDelete = Utils.findRequiredViewAsType(source, R.id.item_offline_delete, "field 'itemOfflineDelete'", ImageView.class);
    target.itemOfflineRefresh = Utils.findRequiredViewAsType(source, R.id.item_offline_refresh, "field 'itemOfflineRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffLinePushListAdapter.ViewHolder target = this.target;
    // Guard against a repeated unbind. Without it, a second call would run against a null holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder alive.
    this.target = null;

    target.itemOfflineFirstImage = null;
    target.itemOfflineAmaze = null;
    target.itemOfflineRelateFirstImage = null;
    target.itemOfflineProgressState = null;
    target.itemOfflineProgressInfo = null;
    target.itemOfflineProgressview = null;
    target.itemOfflineRelateProgress = null;
    target.itemOfflineDelete = null;
    target.itemOfflineRefresh = null;
  }
}
