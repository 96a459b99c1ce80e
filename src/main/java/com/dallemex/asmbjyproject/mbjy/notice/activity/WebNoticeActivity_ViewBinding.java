/*
 * Binds WebNoticeActivity's annotated view fields and click handlers to the views of a layout. The
 * constructor looks up each required view by id and casts it into the target's field. For the back
 * image and the read-state image it also installs a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by clearing the fields and the two click listeners, and it
 * can succeed only once per binding.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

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

public class WebNoticeActivity_ViewBinding implements Unbinder {
  private WebNoticeActivity target;

  /**
   * The two clickable views are kept in fields so that unbind can remove their listeners.
   */
  private View view2131623967;

  private View view2131624096;

  @UiThread
  public WebNoticeActivity_ViewBinding(WebNoticeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebNoticeActivity_ViewBinding(final WebNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step, and nothing extra is stored for
    // them.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.webActivityNoticeMeal = Utils.findRequiredViewAsType(source, R.id.web_activity_notice_meal, "field 'webActivityNoticeMeal'", WebView.class);
    target.progressBarActivityNoticeMeal = Utils.findRequiredViewAsType(source, R.id.progressBar_activity_notice_meal, "field 'progressBarActivityNoticeMeal'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.image_activity_notice_web_readstate, "field 'imageActivityNoticeWebReadstate' and method 'onClick'");
    target.imageActivityNoticeWebReadstate = Utils.castView(view, R.id.image_activity_notice_web_readstate, "field 'imageActivityNoticeWebReadstate'", ImageView.class);
    view2131624096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebNoticeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.webActivityNoticeMeal = null;
    target.progressBarActivityNoticeMeal = null;
    target.imageActivityNoticeWebReadstate = null;

    // Removing the listeners drops their references to the activity, since each one calls
    // target.onClick.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624096.setOnClickListener(null);
    view2131624096 = null;
  }
}
