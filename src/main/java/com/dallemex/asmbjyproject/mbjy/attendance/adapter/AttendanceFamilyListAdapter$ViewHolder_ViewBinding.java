/*
 * Wires the seven text views of a family attendance row into
 * AttendanceFamilyListAdapter.ViewHolder and later releases them. The constructor runs when the
 * holder is bound to a freshly inflated row, and it looks up each view by id in that row. unbind
 * clears the same fields again. The instance keeps its target only between these two calls, so
 * unbind can succeed just once.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class AttendanceFamilyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as the sign that the bindings are
   * already cleared.
   */
  private AttendanceFamilyListAdapter.ViewHolder target;

  @UiThread
  public AttendanceFamilyListAdapter$ViewHolder_ViewBinding(AttendanceFamilyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws if the id is absent from source or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.textItemAttendanceNoteFamilyDate = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_date, "field 'textItemAttendanceNoteFamilyDate'", TextView.class);
    target.textItemAttendanceNoteFamilyChildname = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_childname, "field 'textItemAttendanceNoteFamilyChildname'", TextView.class);
    target.textItemAttendanceNoteFamilyAffairtype = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_affairtype, "field 'textItemAttendanceNoteFamilyAffairtype'", TextView.class);
    target.textItemAttendanceNoteFamilySickType = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_sickType, "field 'textItemAttendanceNoteFamilySickType'", TextView.class);
    target.textItemAttendanceNoteFamilyReason = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_reason, "field 'textItemAttendanceNoteFamilyReason'", TextView.class);
    target.textItemAttendanceNoteFamilyTime = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_time, "field 'textItemAttendanceNoteFamilyTime'", TextView.class);
    target.textItemAttendanceNoteFamilyState = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_family_state, "field 'textItemAttendanceNoteFamilyState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceFamilyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    // Dropping these references stops the holder from pinning the row's views.
    target.textItemAttendanceNoteFamilyDate = null;
    target.textItemAttendanceNoteFamilyChildname = null;
    target.textItemAttendanceNoteFamilyAffairtype = null;
    target.textItemAttendanceNoteFamilySickType = null;
    target.textItemAttendanceNoteFamilyReason = null;
    target.textItemAttendanceNoteFamilyTime = null;
    target.textItemAttendanceNoteFamilyState = null;
  }
}
