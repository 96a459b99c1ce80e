/*
 * Binds GuaidActivity's ViewPager and button from its layout and routes button taps to onClick(),
 * which takes no argument because only this one view is clickable. unbind clears both fields and
 * detaches the listener.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class GuaidActivity_ViewBinding implements Unbinder {
  private GuaidActivity target;

  private View btnActivityGuaidView;

  @UiThread
  public GuaidActivity_ViewBinding(GuaidActivity target) {
    // Looks up ids under the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuaidActivity_ViewBinding(final GuaidActivity target, View source) {
    this.target = target;

    View view;
    target.viewpagerActivityGuaid = Utils.findRequiredViewAsType(source, R.id.viewpager_activity_guaid, "field 'viewpagerActivityGuaid'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_activity_guaid, "field 'btnActivityGuaid' and method 'onClick'");
    target.btnActivityGuaid = Utils.castView(view, R.id.btn_activity_guaid, "field 'btnActivityGuaid'", Button.class);
    btnActivityGuaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuaidActivity target = this.target;
    // A second unbind throws here rather than dereferencing the already-nulled
    // btnActivityGuaidView below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerActivityGuaid = null;
    target.btnActivityGuaid = null;

    // The listener captures target, so it is removed to stop the button from keeping the activity
    // reachable.
    btnActivityGuaidView.setOnClickListener(null);
    btnActivityGuaidView = null;
  }
}
