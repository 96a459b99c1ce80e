/*
 * Looks up four views in a NoReadFragment's layout by resource id and stores them in the
 * fragment's fields, then sets those fields back to null on unbind. The constructor must run
 * before the fragment uses the views, and unbind may run only once per instance.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class NoReadFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Unbind sets this to null, which is how a second unbind
   * is detected.
   */
  private NoReadFragment target;

  @UiThread
  public NoReadFragment_ViewBinding(NoReadFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is not found under source
    // or the view is of another class.
    target.listActivityAttendanceNoteFragmentTeacher = Utils.findRequiredViewAsType(source, R.id.list_activity_attendance_note_fragment_teacher, "field 'listActivityAttendanceNoteFragmentTeacher'", ListView.class);
    target.imageIncludeSurfaceAlert = Utils.findRequiredViewAsType(source, R.id.image_include_surface_alert, "field 'imageIncludeSurfaceAlert'", ImageView.class);
    target.layoutSurfaceViewAlert = Utils.findRequiredViewAsType(source, R.id.layout_surface_view_alert, "field 'layoutSurfaceViewAlert'", LinearLayout.class);
    target.swipeRefreshWidgetAttendanceFagmentTeacher = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget_attendance_fagment_teacher, "field 'swipeRefreshWidgetAttendanceFagmentTeacher'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoReadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listActivityAttendanceNoteFragmentTeacher = null;
    target.imageIncludeSurfaceAlert = null;
    target.layoutSurfaceViewAlert = null;
    target.swipeRefreshWidgetAttendanceFagmentTeacher = null;
  }
}
