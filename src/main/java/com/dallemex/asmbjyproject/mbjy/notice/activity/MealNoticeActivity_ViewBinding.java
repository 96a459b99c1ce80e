/*
 * Connects MealNoticeActivity's fields and click handler to the views of its layout for
 * ButterKnife. The constructor looks up each required view by id, casts it into the matching
 * activity field, and routes four of them to the activity's onClick through debouncing listeners.
 * unbind reverses this, clearing the fields and listeners, and may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.notice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class MealNoticeActivity_ViewBinding implements Unbinder {
  private MealNoticeActivity target;

  private View backImageView;
  private View textActivityNoticeMealAlertView;
  private View relateActivityNoticePointView;
  private View imageActivityNoticeHoverbuttonView;

  @UiThread
  public MealNoticeActivity_ViewBinding(MealNoticeActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MealNoticeActivity_ViewBinding(final MealNoticeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method from this description if
    // the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    // The clickable view is kept so unbind can detach its listener later.
    backImageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's queue runs again,
    // so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_activity_notice_meal_alert, "field 'textActivityNoticeMealAlert' and method 'onClick'");
    target.textActivityNoticeMealAlert = Utils.castView(view, R.id.text_activity_notice_meal_alert, "field 'textActivityNoticeMealAlert'", TextView.class);
    textActivityNoticeMealAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listActivityNoticeMeal = Utils.findRequiredViewAsType(source, R.id.list_activity_notice_meal, "field 'listActivityNoticeMeal'", ListView.class);
    target.layoutSurfaceViewAlert = Utils.findRequiredViewAsType(source, R.id.layout_surface_view_alert, "field 'layoutSurfaceViewAlert'", LinearLayout.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.relate_activity_notice_point, "field 'relateActivityNoticePoint' and method 'onClick'");
    target.relateActivityNoticePoint = Utils.castView(view, R.id.relate_activity_notice_point, "field 'relateActivityNoticePoint'", RelativeLayout.class);
    relateActivityNoticePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_activity_notice_hoverbutton, "field 'imageActivityNoticeHoverbutton' and method 'onClick'");
    target.imageActivityNoticeHoverbutton = Utils.castView(view, R.id.image_activity_notice_hoverbutton, "field 'imageActivityNoticeHoverbutton'", ImageView.class);
    imageActivityNoticeHoverbuttonView = view;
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
    MealNoticeActivity target = this.target;
    // target is nulled below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.middleTittle = null;
    target.textActivityNoticeMealAlert = null;
    target.listActivityNoticeMeal = null;
    target.layoutSurfaceViewAlert = null;
    target.swipeRefreshWidget = null;
    target.relateActivityNoticePoint = null;
    target.imageActivityNoticeHoverbutton = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    backImageView.setOnClickListener(null);
    backImageView = null;
    textActivityNoticeMealAlertView.setOnClickListener(null);
    textActivityNoticeMealAlertView = null;
    relateActivityNoticePointView.setOnClickListener(null);
    relateActivityNoticePointView = null;
    imageActivityNoticeHoverbuttonView.setOnClickListener(null);
    imageActivityNoticeHoverbuttonView = null;
  }
}
