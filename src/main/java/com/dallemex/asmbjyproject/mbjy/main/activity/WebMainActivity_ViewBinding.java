/*
 * Connects WebMainActivity's annotated view fields and its back-button click handler to real
 * views, and later disconnects them. The constructors find each view by id under a root view, cast
 * it to the field's type and assign it. unbind nulls those fields and detaches the click listener,
 * and it can run only once.
 */
package com.dallemex.asmbjyproject.mbjy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class WebMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private WebMainActivity target;

  /**
   * Holds the back view so that unbind can remove the listener installed on it.
   */
  private View view2131623967;

  @UiThread
  public WebMainActivity_ViewBinding(WebMainActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebMainActivity_ViewBinding(final WebMainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error Butter Knife raises when no view with this id
    // exists.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession and passes a single
    // one on to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.webActivityNoticeMeal = Utils.findRequiredViewAsType(source, R.id.web_activity_notice_meal, "field 'webActivityNoticeMeal'", WebView.class);
    target.progressBarActivityNoticeMeal = Utils.findRequiredViewAsType(source, R.id.progressBar_activity_notice_meal, "field 'progressBarActivityNoticeMeal'", ProgressBar.class);
    target.imageActivityNoticeWebReadstate = Utils.findRequiredViewAsType(source, R.id.image_activity_notice_web_readstate, "field 'imageActivityNoticeWebReadstate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebMainActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.webActivityNoticeMeal = null;
    target.progressBarActivityNoticeMeal = null;
    target.imageActivityNoticeWebReadstate = null;

    view2131623967.setOnClickListener(null);
    view2131623967 = null;
  }
}
