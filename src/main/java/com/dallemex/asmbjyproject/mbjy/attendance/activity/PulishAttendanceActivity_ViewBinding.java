/*
 * Binds PulishAttendanceActivity's fields to views under a root view. These cover the title bar,
 * the am/pm/day radio group, the date and time-list controls, the leave-type and reason rows, a
 * drawer with its own list, and the scroll view. Eight of the views forward clicks to the single
 * target.onClick, which receives the clicked view so it can tell them apart. unbind clears all
 * fields and those eight listeners, and it may run only once.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.base.otherview.ScrollListView;

public class PulishAttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; while it is non-null, the bindings are live.
   */
  private PulishAttendanceActivity target;

  /**
   * Each of these eight fields holds a view that has a click listener, so unbind can detach it.
   * The suffix order does not follow binding order: view2131624107 holds more_text, which is bound
   * second.
   */
  private View view2131624100;

  private View view2131624101;

  private View view2131624102;

  private View view2131624103;

  private View view2131624104;

  private View view2131624105;

  private View view2131624106;

  private View view2131624107;

  @UiThread
  public PulishAttendanceActivity_ViewBinding(PulishAttendanceActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PulishAttendanceActivity_ViewBinding(final PulishAttendanceActivity target, View source) {
    // Stored first so that unbind can later check whether the binding is still live.
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException naming the field if the id is missing, and a cast
    // throws if the view has a different type. A layout change therefore surfaces here, at bind
    // time.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131624100 = view;
    // Debounced: clicks that arrive before the listener re-enables itself on the main thread are
    // dropped, so a double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    // The title bar's right-hand text is clickable on this screen and shares the same onClick.
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onClick'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    view2131624107 = view;
    // Each anonymous listener captures target, which is why the constructor declares it final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearActivityPublishAttendanceAll = Utils.findRequiredViewAsType(source, R.id.linear_activity_publish_attendance_all, "field 'linearActivityPublishAttendanceAll'", LinearLayout.class);
    target.textActivityPublishAttendanceName = Utils.findRequiredViewAsType(source, R.id.text_activity_publish_attendance_name, "field 'textActivityPublishAttendanceName'", TextView.class);
    // The three radio buttons and their group are bound as fields only; no listener is attached to
    // them here.
    target.radiobuttonActivityPublishAttendanceAm = Utils.findRequiredViewAsType(source, R.id.radiobutton_activity_publish_attendance_am, "field 'radiobuttonActivityPublishAttendanceAm'", RadioButton.class);
    target.radiobuttonActivityPublishAttendancePm = Utils.findRequiredViewAsType(source, R.id.radiobutton_activity_publish_attendance_pm, "field 'radiobuttonActivityPublishAttendancePm'", RadioButton.class);
    target.radiobuttonActivityPublishAttendanceDay = Utils.findRequiredViewAsType(source, R.id.radiobutton_activity_publish_attendance_day, "field 'radiobuttonActivityPublishAttendanceDay'", RadioButton.class);
    target.radiogroupActivityPublishAttendance = Utils.findRequiredViewAsType(source, R.id.radiogroup_activity_publish_attendance, "field 'radiogroupActivityPublishAttendance'", RadioGroup.class);
    // The date text doubles as a button and routes its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.text_activity_publish_attendance_date, "field 'textActivityPublishAttendanceDate' and method 'onClick'");
    target.textActivityPublishAttendanceDate = Utils.castView(view, R.id.text_activity_publish_attendance_date, "field 'textActivityPublishAttendanceDate'", TextView.class);
    view2131624101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as ScrollListView, the project's own list type, so a plain ListView in the layout
    // would fail the type check.
    target.listActivityPublishAttendanceAddtime = Utils.findRequiredViewAsType(source, R.id.list_activity_publish_attendance_addtime, "field 'listActivityPublishAttendanceAddtime'", ScrollListView.class);
    // The add button for the time list routes its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.imagebutton_activity_publish_attendance_addtime, "field 'imagebuttonActivityPublishAttendanceAddtime' and method 'onClick'");
    target.imagebuttonActivityPublishAttendanceAddtime = Utils.castView(view, R.id.imagebutton_activity_publish_attendance_addtime, "field 'imagebuttonActivityPublishAttendanceAddtime'", ImageButton.class);
    view2131624102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The style, event-style and sick-style texts each route to onClick. The tag image and tag
    // text next to each of them are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.text_activity_publish_attendance_style, "field 'textActivityPublishAttendanceStyle' and method 'onClick'");
    target.textActivityPublishAttendanceStyle = Utils.castView(view, R.id.text_activity_publish_attendance_style, "field 'textActivityPublishAttendanceStyle'", TextView.class);
    view2131624103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_activity_publish_attendance_eventstyle, "field 'textActivityPublishAttendanceEventstyle' and method 'onClick'");
    target.textActivityPublishAttendanceEventstyle = Utils.castView(view, R.id.text_activity_publish_attendance_eventstyle, "field 'textActivityPublishAttendanceEventstyle'", TextView.class);
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageActivityPublishAttendanceEventstyleTag = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_attendance_eventstyle_tag, "field 'imageActivityPublishAttendanceEventstyleTag'", ImageView.class);
    target.textActivityPublishAttendanceEventstyleTag = Utils.findRequiredViewAsType(source, R.id.text_activity_publish_attendance_eventstyle_tag, "field 'textActivityPublishAttendanceEventstyleTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_activity_publish_attendance_sickstyle, "field 'textActivityPublishAttendanceSickstyle' and method 'onClick'");
    target.textActivityPublishAttendanceSickstyle = Utils.castView(view, R.id.text_activity_publish_attendance_sickstyle, "field 'textActivityPublishAttendanceSickstyle'", TextView.class);
    view2131624105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageActivityPublishAttendanceSickstyleTag = Utils.findRequiredViewAsType(source, R.id.image_activity_publish_attendance_sickstyle_tag, "field 'imageActivityPublishAttendanceSickstyleTag'", ImageView.class);
    target.textActivityPublishAttendanceSickstyleTag = Utils.findRequiredViewAsType(source, R.id.text_activity_publish_attendance_sickstyle_tag, "field 'textActivityPublishAttendanceSickstyleTag'", TextView.class);
    // The whole reason row is clickable, while the reason EditText is bound without a listener.
    view = Utils.findRequiredView(source, R.id.linear_activity_publish_attendance_reason, "field 'linearActivityPublishAttendanceReason' and method 'onClick'");
    target.linearActivityPublishAttendanceReason = Utils.castView(view, R.id.linear_activity_publish_attendance_reason, "field 'linearActivityPublishAttendanceReason'", LinearLayout.class);
    view2131624106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as EditText, so the view in the layout must be one.
    target.editActivityPublishAttendanceReason = Utils.findRequiredViewAsType(source, R.id.edit_activity_publish_attendance_reason, "field 'editActivityPublishAttendanceReason'", EditText.class);
    // The drawer, its content layout, its title text and its list are bound as fields only, with
    // no listeners attached here.
    target.drawlayoutAttendance = Utils.findRequiredViewAsType(source, R.id.drawlayout_attendance, "field 'drawlayoutAttendance'", DrawerLayout.class);
    target.linearDrawlyoutAttendance = Utils.findRequiredViewAsType(source, R.id.linear_drawlyout_attendance, "field 'linearDrawlyoutAttendance'", LinearLayout.class);
    target.textDrawlayoutAttendanceStyle = Utils.findRequiredViewAsType(source, R.id.text_drawlayout_attendance_style, "field 'textDrawlayoutAttendanceStyle'", TextView.class);
    target.listDrawlyoutAttendanceStyle = Utils.findRequiredViewAsType(source, R.id.list_drawlyout_attendance_style, "field 'listDrawlyoutAttendanceStyle'", ListView.class);
    // Bound last. A missing scroll view still aborts the whole bind, leaving earlier fields set
    // and their listeners attached.
    target.scrollviewActivityPublishAttendance = Utils.findRequiredViewAsType(source, R.id.scrollview_activity_publish_attendance, "field 'scrollviewActivityPublishAttendance'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is nulled.
    PulishAttendanceActivity target = this.target;
    // target is cleared before anything else, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 fields are nulled, so the activity no longer holds its views after unbind.
    target.backImage = null;
    target.middleTittle = null;
    target.moreText = null;
    target.linearActivityPublishAttendanceAll = null;
    target.textActivityPublishAttendanceName = null;
    target.radiobuttonActivityPublishAttendanceAm = null;
    target.radiobuttonActivityPublishAttendancePm = null;
    target.radiobuttonActivityPublishAttendanceDay = null;
    target.radiogroupActivityPublishAttendance = null;
    target.textActivityPublishAttendanceDate = null;
    target.listActivityPublishAttendanceAddtime = null;
    target.imagebuttonActivityPublishAttendanceAddtime = null;
    target.textActivityPublishAttendanceStyle = null;
    target.textActivityPublishAttendanceEventstyle = null;
    target.imageActivityPublishAttendanceEventstyleTag = null;
    target.textActivityPublishAttendanceEventstyleTag = null;
    target.textActivityPublishAttendanceSickstyle = null;
    target.imageActivityPublishAttendanceSickstyleTag = null;
    target.textActivityPublishAttendanceSickstyleTag = null;
    target.linearActivityPublishAttendanceReason = null;
    target.editActivityPublishAttendanceReason = null;
    target.drawlayoutAttendance = null;
    target.linearDrawlyoutAttendance = null;
    target.textDrawlayoutAttendanceStyle = null;
    target.listDrawlyoutAttendanceStyle = null;
    target.scrollviewActivityPublishAttendance = null;

    // Listeners are removed in field-suffix order rather than binding order. Each of the eight
    // must be cleared, or its view keeps a reference to target through the anonymous listener.
    view2131624100.setOnClickListener(null);
    view2131624100 = null;
    view2131624101.setOnClickListener(null);
    view2131624101 = null;
    view2131624102.setOnClickListener(null);
    view2131624102 = null;
    view2131624103.setOnClickListener(null);
    view2131624103 = null;
    view2131624104.setOnClickListener(null);
    view2131624104 = null;
    view2131624105.setOnClickListener(null);
    view2131624105 = null;
    view2131624106.setOnClickListener(null);
    view2131624106 = null;
    view2131624107.setOnClickListener(null);
    // Last view reference cleared, so the binding now holds no views and no target.
    view2131624107 = null;
  }
}
