/*
 * Connects a FamilyInfosActivity to its layout through ButterKnife. It fills the activity's four
 * view fields by id and sends clicks on the back and more images to the activity's onClick through
 * debouncing listeners. unbind may run once and clears those fields and listeners.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class FamilyInfosActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to reject a second call.
   */
  private FamilyInfosActivity target;

  private View backImageView;

  private View moreImageView;

  @UiThread
  public FamilyInfosActivity_ViewBinding(FamilyInfosActivity target) {
    // Searches the whole window from its decor view, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInfosActivity_ViewBinding(final FamilyInfosActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_image, "field 'moreImage' and method 'onClick'");
    // more_image is bound both as a field and as a click target, so the drawable set in initView
    // and the invitation click belong to the same view.
    target.moreImage = Utils.castView(view, R.id.more_image, "field 'moreImage'", ImageView.class);
    moreImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the list view is bound here; the activity sets its item click listener itself in
    // doBusiness.
    target.listActivityFamily = Utils.findRequiredViewAsType(source, R.id.list_activity_family, "field 'listActivityFamily'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyInfosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.moreImage = null;
    target.listActivityFamily = null;

    // The listeners capture the activity, so they are detached before the view references are
    // dropped.
    backImageView.setOnClickListener(null);
    backImageView = null;
    moreImageView.setOnClickListener(null);
    moreImageView = null;
  }
}
