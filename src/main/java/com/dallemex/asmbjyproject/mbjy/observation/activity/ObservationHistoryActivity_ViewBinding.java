/*
 * Links ObservationHistoryActivity's view fields to the views of its layout. It routes clicks from
 * five of them to the activity's single onViewClicked: back, the selected, student and reset
 * relative layouts, and the hover button. Each lookup fails at once with IllegalStateException if
 * the id is missing or the view has the wrong type, so the layout must supply every one before
 * binding. The five clickable views are remembered here. unbind clears every activity field, then
 * removes those listeners, and may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.observation.activity;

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

public class ObservationHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared mark.
   */
  private ObservationHistoryActivity target;

  /**
   * Each of these five fields holds one view that was given a listener, so unbind can reach it
   * without a fresh lookup.
   */
  private View view2131623967;

  private View view2131624393;

  private View view2131624385;

  private View view2131624403;

  private View view2131624171;

  /**
   * Uses the decor view as the search root, so ids anywhere in the activity's window are found.
   */
  @UiThread
  public ObservationHistoryActivity_ViewBinding(ObservationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The final target is captured by the anonymous listeners below, tying each listener to the
   * activity until unbind removes it.
   */
  @UiThread
  public ObservationHistoryActivity_ViewBinding(final ObservationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Finding the view first and casting it separately keeps the untyped View for the listener and
    // for the stored reference.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131623967 = view;
    // A click arriving before the debouncing listener is re-enabled on the main thread is dropped,
    // so a double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    // more_text gets no listener from this binding, so it is only stored, not wired to
    // onViewClicked.
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", ImageView.class);
    target.activityObservationTextmessage = Utils.findRequiredViewAsType(source, R.id.activity_observation_textmessage, "field 'activityObservationTextmessage'", TextView.class);
    target.imageObservationHistorySelected = Utils.findRequiredViewAsType(source, R.id.image_observation_history_selected, "field 'imageObservationHistorySelected'", ImageView.class);
    // This layout, the student one and the reset one all call the same onViewClicked, which has to
    // branch on the clicked view's id to tell them apart.
    view = Utils.findRequiredView(source, R.id.selected_observation_history_relativelayout, "field 'selectedObservationHistoryRelativelayout' and method 'onViewClicked'");
    target.selectedObservationHistoryRelativelayout = Utils.castView(view, R.id.selected_observation_history_relativelayout, "field 'selectedObservationHistoryRelativelayout'", RelativeLayout.class);
    view2131624393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageObservationHistoryStudent = Utils.findRequiredViewAsType(source, R.id.image_observation_history_student, "field 'imageObservationHistoryStudent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.student_observation_history_relativelayout, "field 'studentObservationHistoryRelativelayout' and method 'onViewClicked'");
    target.studentObservationHistoryRelativelayout = Utils.castView(view, R.id.student_observation_history_relativelayout, "field 'studentObservationHistoryRelativelayout'", RelativeLayout.class);
    view2131624403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageObservationHistoryReset = Utils.findRequiredViewAsType(source, R.id.image_observation_history_reset, "field 'imageObservationHistoryReset'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.reset_observation_history_relativelayout, "field 'resetObservationHistoryRelativelayout' and method 'onViewClicked'");
    target.resetObservationHistoryRelativelayout = Utils.castView(view, R.id.reset_observation_history_relativelayout, "field 'resetObservationHistoryRelativelayout'", RelativeLayout.class);
    view2131624385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativelayoutActivityObservationHistorySelected = Utils.findRequiredViewAsType(source, R.id.relativelayout_activity_observation_history_selected, "field 'relativelayoutActivityObservationHistorySelected'", LinearLayout.class);
    // The list and the swipe layout are only stored; this binding attaches no item or refresh
    // listener to them.
    target.historylistObservationHistoryListview = Utils.findRequiredViewAsType(source, R.id.historylist_observation_history_listview, "field 'historylistObservationHistoryListview'", ListView.class);
    // The hover button is cast to ImageView, so its layout element must be an ImageView or a
    // subclass, or binding fails here.
    view = Utils.findRequiredView(source, R.id.imagebtn_observation_history_hoverbutton, "field 'imagebtnObservationHistoryHoverbutton' and method 'onViewClicked'");
    target.imagebtnObservationHistoryHoverbutton = Utils.castView(view, R.id.imagebtn_observation_history_hoverbutton, "field 'imagebtnObservationHistoryHoverbutton'", ImageView.class);
    view2131624171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeObservationHistorySwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe_observation_history_swiperefreshlayout, "field 'swipeObservationHistorySwiperefreshlayout'", SwipeRefreshLayout.class);
    target.linearlayoutActivityObservationHistorySecond = Utils.findRequiredViewAsType(source, R.id.linearlayout_activity_observation_history_second, "field 'linearlayoutActivityObservationHistorySecond'", LinearLayout.class);
    target.activityObservationHistoryLinearlayout = Utils.findRequiredViewAsType(source, R.id.activity_observation_history_linearlayout, "field 'activityObservationHistoryLinearlayout'", LinearLayout.class);
    target.textviewObservationHistorySelected = Utils.findRequiredViewAsType(source, R.id.textview_observation_history_selected, "field 'textviewObservationHistorySelected'", TextView.class);
    target.textviewObservationHistoryStudent = Utils.findRequiredViewAsType(source, R.id.textview_observation_history_student, "field 'textviewObservationHistoryStudent'", TextView.class);
    target.textviewObservationHistoryParent = Utils.findRequiredViewAsType(source, R.id.textview_observation_history_parent, "field 'textviewObservationHistoryParent'", TextView.class);
    // The parent layout is bound as a plain field with no click listener, unlike the selected and
    // student layouts.
    target.parentObservationHistoryRelativelayout = Utils.findRequiredViewAsType(source, R.id.parent_observation_history_relativelayout, "field 'parentObservationHistoryRelativelayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservationHistoryActivity target = this.target;
    // The first call leaves target null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer refers to any
    // bound view.
    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.moreImage = null;
    target.activityObservationTextmessage = null;
    target.imageObservationHistorySelected = null;
    target.selectedObservationHistoryRelativelayout = null;
    target.imageObservationHistoryStudent = null;
    target.studentObservationHistoryRelativelayout = null;
    target.imageObservationHistoryReset = null;
    target.resetObservationHistoryRelativelayout = null;
    target.relativelayoutActivityObservationHistorySelected = null;
    target.historylistObservationHistoryListview = null;
    target.imagebtnObservationHistoryHoverbutton = null;
    target.swipeObservationHistorySwiperefreshlayout = null;
    target.linearlayoutActivityObservationHistorySecond = null;
    target.activityObservationHistoryLinearlayout = null;
    target.textviewObservationHistorySelected = null;
    target.textviewObservationHistoryStudent = null;
    target.textviewObservationHistoryParent = null;
    target.parentObservationHistoryRelativelayout = null;

    // Each stored view loses its listener before the reference is dropped, so no view keeps a
    // listener that captures the activity.
    view2131623967.setOnClickListener(null);
    view2131623967 = null;
    view2131624393.setOnClickListener(null);
    view2131624393 = null;
    view2131624403.setOnClickListener(null);
    view2131624403 = null;
    view2131624385.setOnClickListener(null);
    view2131624385 = null;
    view2131624171.setOnClickListener(null);
    view2131624171 = null;
  }
}
