/*
 * Connects the seven text views of a teacher attendance row to
 * AttendanceTeacherListAdapter.ViewHolder and detaches them again. Construction happens when the
 * holder binds to a newly inflated row, and each field receives the TextView found under its id in
 * that row. unbind later sets those fields back to null. Because the target is held only from
 * construction until unbind, the release can happen only once.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class AttendanceTeacherListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which treats null as already released.
   */
  private AttendanceTeacherListAdapter.ViewHolder target;

  @UiThread
  public AttendanceTeacherListAdapter$ViewHolder_ViewBinding(AttendanceTeacherListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes ButterKnife throw, naming the field from the
    // quoted description.
    target.textItemAttendanceNoteTeacherDate = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_date, "field 'textItemAttendanceNoteTeacherDate'", TextView.class);
    target.textItemAttendanceNoteTeacherChildname = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_childname, "field 'textItemAttendanceNoteTeacherChildname'", TextView.class);
    target.textItemAttendanceNoteTeacherAffairtype = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_affairtype, "field 'textItemAttendanceNoteTeacherAffairtype'", TextView.class);
    target.textItemAttendanceNoteTeacherSickType = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_sickType, "field 'textItemAttendanceNoteTeacherSickType'", TextView.class);
    target.textItemAttendanceNoteTeacherReason = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_reason, "field 'textItemAttendanceNoteTeacherReason'", TextView.class);
    target.textItemAttendanceNoteTeacherTime = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_time, "field 'textItemAttendanceNoteTeacherTime'", TextView.class);
    target.textItemAttendanceNoteTeacherState = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_note_teacher_state, "field 'textItemAttendanceNoteTeacherState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceTeacherListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so calling unbind again fails at the check above instead of
    // repeating the work.
    this.target = null;

    // After this the holder no longer references the row's views.
    target.textItemAttendanceNoteTeacherDate = null;
    target.textItemAttendanceNoteTeacherChildname = null;
    target.textItemAttendanceNoteTeacherAffairtype = null;
    target.textItemAttendanceNoteTeacherSickType = null;
    target.textItemAttendanceNoteTeacherReason = null;
    target.textItemAttendanceNoteTeacherTime = null;
    target.textItemAttendanceNoteTeacherState = null;
  }
}
