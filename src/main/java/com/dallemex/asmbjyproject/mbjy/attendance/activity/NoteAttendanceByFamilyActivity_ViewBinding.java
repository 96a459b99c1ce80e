/*
 * Binds NoteAttendanceByFamilyActivity's fields to views found by id under a root view, and
 * forwards clicks on the back image and the hover button to target.onClick. unbind undoes this
 * once: it nulls the fields and detaches both click listeners. A second call to unbind throws.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class NoteAttendanceByFamilyActivity_ViewBinding implements Unbinder {
  private NoteAttendanceByFamilyActivity target;

  /**
   * Kept so that unbind can remove the back image's listener.
   */
  private View view2131624140;

  /**
   * Kept so that unbind can remove the hover button's listener.
   */
  private View view2131624141;

  @UiThread
  public NoteAttendanceByFamilyActivity_ViewBinding(NoteAttendanceByFamilyActivity target) {
    // Uses the window's decor view as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteAttendanceByFamilyActivity_ViewBinding(final NoteAttendanceByFamilyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is absent.
    // castView throws when the view found has another type.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'backImage' and method 'onClick'");
    target.backImage = Utils.castView(view, R.id.back_image, "field 'backImage'", ImageView.class);
    view2131624140 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.middleTittle = Utils.findRequiredViewAsType(source, R.id.middle_tittle, "field 'middleTittle'", TextView.class);
    target.imageIncludeSurfaceAlert = Utils.findRequiredViewAsType(source, R.id.image_include_surface_alert, "field 'imageIncludeSurfaceAlert'", ImageView.class);
    target.layoutSurfaceViewAlert = Utils.findRequiredViewAsType(source, R.id.layout_surface_view_alert, "field 'layoutSurfaceViewAlert'", LinearLayout.class);
    target.swipeRefreshWidgetAttendance = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget_attendance, "field 'swipeRefreshWidgetAttendance'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.image_activity_attendance_note_hoverbutton, "field 'imageActivityAttendanceNoteHoverbutton' and method 'onClick'");
    target.imageActivityAttendanceNoteHoverbutton = Utils.castView(view, R.id.image_activity_attendance_note_hoverbutton, "field 'imageActivityAttendanceNoteHoverbutton'", ImageView.class);
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listActivityAttendanceNote = Utils.findRequiredViewAsType(source, R.id.list_activity_attendance_note, "field 'listActivityAttendanceNote'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteAttendanceByFamilyActivity target = this.target;
    // target is cleared first, so a repeated unbind is caught by this null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.backImage = null;
    target.middleTittle = null;
    target.imageIncludeSurfaceAlert = null;
    target.layoutSurfaceViewAlert = null;
    target.swipeRefreshWidgetAttendance = null;
    target.imageActivityAttendanceNoteHoverbutton = null;
    target.listActivityAttendanceNote = null;

    // Detaching the listeners breaks the link from each view back to target that the anonymous
    // listeners hold.
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
  }
}
