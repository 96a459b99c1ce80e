/*
 * Connects an ObservationRecordDetailActivity to the views of its layout. The constructor finds
 * each required view under a root view, casts it to the field's type and stores it on the
 * activity. Clicks on five of those views go to the activity's single onViewClicked method. The
 * five clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners after it has nulled the activity's fields. Binding runs on the UI thread once the
 * layout is inflated, and unbind may succeed only once.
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

/**
 * Owns the link between one activity and its views; a non-null target means the bindings are live.
 */
public class ObservationRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private ObservationRecordDetailActivity target;

  /**
   * These clickable views are kept here only so unbind can still reach them after the activity's
   * own fields are nulled.
   */
  private View view7f090240;

  private View view7f0902bf;

  private View view7f0902ca;

  private View view7f0902cd;

  private View view7f090188;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found; the content view must already be set, or every lookup fails.
   */
  @UiThread
  public ObservationRecordDetailActivity_ViewBinding(ObservationRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObservationRecordDetailActivity_ViewBinding(final ObservationRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException with this description if the id is absent. A layout
    // without the back button therefore fails at bind time, not later with a NullPointerException.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    // The cast throws if the view under this id is not an ImageView or a subclass of it.
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view7f090240 = view;
    // All five click listeners call the same onViewClicked, so the activity must tell the sources
    // apart by the view it receives. The debouncing base class drops a click that arrives while an
    // earlier debounced click is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one step, for views that get no listener; no extra reference is kept for
    // them.
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'moreText'", TextView.class);
    target.moreImage = Utils.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'",ImageView.class);
    target.activityObservationTextmessage = Utils.findRequiredViewAsType(source, R.id.activity_observation_textmessage, "field 'activityObservationTextmessage'", TextView.class);
    target.imageObservationHistorySelected = Utils.findRequiredViewAsType(source, R.id.image_observation_history_selected, "field 'imageObservationHistorySelected'",ImageView.class);
    view = Utils.findRequiredView(source, R.id.selected_observation_history_relativelayout, "field 'selectedObservationHistoryRelativelayout' and method 'onViewClicked'");
    target.selectedObservationHistoryRelativelayout = Utils.castView(view, R.id.selected_observation_history_relativelayout, "field 'selectedObservationHistoryRelativelayout'", RelativeLayout.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageObservationHistoryStudent = Utils.findRequiredViewAsType(source, R.id.image_observation_history_student, "field 'imageObservationHistoryStudent'",ImageView.class);
    view = Utils.findRequiredView(source, R.id.student_observation_history_relativelayout, "field 'studentObservationHistoryRelativelayout' and method 'onViewClicked'");
    target.studentObservationHistoryRelativelayout = Utils.castView(view, R.id.student_observation_history_relativelayout, "field 'studentObservationHistoryRelativelayout'",RelativeLayout.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageObservationHistoryReset =Utils.findRequiredViewAsType(source, R.id.image_observation_history_reset, "field 'imageObservationHistoryReset'",ImageView.class);
    view = Utils.findRequiredView(source, R.id.reset_observation_history_relativelayout, "field 'resetObservationHistoryRelativelayout' and method 'onViewClicked'");
    target.resetObservationHistoryRelativelayout = Utils.castView(view, R.id.reset_observation_history_relativelayout, "field 'resetObservationHistoryRelativelayout'",RelativeLayout.class);
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view is cast to LinearLayout, so the layout must declare a LinearLayout or a subclass
    // under this id, whatever the field name says.
    target.relativelayoutActivityObservationHistorySelected = Utils.findRequiredViewAsType(source, R.id.relativelayout_activity_observation_history_selected, "field 'relativelayoutActivityObservationHistorySelected'", LinearLayout.class);
    target.historylistObservationHistoryListview = Utils.findRequiredViewAsType(source, R.id.historylist_observation_history_listview, "field 'historylistObservationHistoryListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imagebtn_observation_history_hoverbutton, "field 'imagebtnObservationHistoryHoverbutton' and method 'onViewClicked'");
    target.imagebtnObservationHistoryHoverbutton = Utils.castView(view, R.id.imagebtn_observation_history_hoverbutton, "field 'imagebtnObservationHistoryHoverbutton'",  ImageView.class);
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeObservationHistorySwiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swipe_observation_history_swiperefreshlayout, "field 'swipeObservationHistorySwiperefreshlayout'",SwipeRefreshLayout.class);
    target.linearlayoutActivityObservationHistorySecond = Utils.findRequiredViewAsType(source, R.id.linearlayout_activity_observation_history_second, "field 'linearlayoutActivityObservationHistorySecond'", LinearLayout.class);
    target.activityObservationHistoryLinearlayout = Utils.findRequiredViewAsType(source, R.id.activity_observation_history_linearlayout, "field 'activityObservationHistoryLinearlayout'", LinearLayout.class);
  }

  /**
   * Reads the target into a local first, so the view fields can still be cleared after the field
   * itself is nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    ObservationRecordDetailActivity target = this.target;
    // A second call finds target already null and throws rather than clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields keeps the activity from holding its old views; code that reads these
    // fields after unbind gets null.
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
    // Each anonymous listener captures target, so it must be removed or the views would keep the
    // activity reachable.
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
  }
}
