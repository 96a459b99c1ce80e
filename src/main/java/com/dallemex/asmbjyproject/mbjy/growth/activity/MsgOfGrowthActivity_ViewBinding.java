/*
 * Looks up the activity's back image, title text and list view in a given root view and stores
 * them straight into the activity's fields. It also wires the back image to the activity's onClick
 * through a debouncing listener. The back view is kept here as well, so unbind can remove its
 * listener after the activity fields and the target have been cleared.
 */
package com.dallemex.asmbjyproject.mbjy.growth.activity;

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

/**
 * Binds MsgOfGrowthActivity's back button, title and list, and releases them in unbind.
 */
public class MsgOfGrowthActivity_ViewBinding implements Unbinder {
  private MsgOfGrowthActivity target;

  /**
   * Holds the back image view so unbind can still reach it and detach its listener once the
   * activity's own field has been nulled.
   */
  private View view2131623967;

  @UiThread
  public MsgOfGrowthActivity_ViewBinding(MsgOfGrowthActivity target) {
    // Uses the decor view, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgOfGrowthActivity_ViewBinding(final MsgOfGrowthActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, ButterKnife uses the description string to report which field and
    // method binding failed.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, matching the @OnClick method in the activity.
        target.onClick();
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.listActivityGrowthMsg = Utils.findRequiredViewAsType(source, R.id.list_activity_growth_msg, "field 'listActivityGrowthMsg'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgOfGrowthActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the null check above reject any later call.
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.listActivityGrowthMsg = null;

    // Detaches the listener so the back view no longer references the activity.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
  }
}
