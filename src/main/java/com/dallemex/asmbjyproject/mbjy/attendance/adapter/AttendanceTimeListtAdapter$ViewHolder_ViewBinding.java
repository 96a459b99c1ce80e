package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallemex.asmbjyproject.R;

public class AttendanceTimeListtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceTimeListtAdapter.ViewHolder target;

  @UiThread
  public AttendanceTimeListtAdapter$ViewHolder_ViewBinding(AttendanceTimeListtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.radiobuttonItemAttendanceLeavetimeAm = Utils.findRequiredViewAsType(source, R.id.radiobutton_item_attendance_leavetime_am, "field 'radiobuttonItemAttendanceLeavetimeAm'", RadioButton.class);
    target.radiobuttonItemAttendanceLeavetimePm = Utils.findRequiredViewAsType(source, R.id.radiobutton_item_attendance_leavetime_pm, "field 'radiobuttonItemAttendanceLeavetimePm'", RadioButton.class);
    target.radiobuttonItemAttendanceLeavetimeDay = Utils.findRequiredViewAsType(source, R.id.radiobutton_item_attendance_leavetime_day, "field 'radiobuttonItemAttendanceLeavetimeDay'", RadioButton.class);
    target.radiogroupItemAttendanceLeavetime = Utils.findRequiredViewAsType(source, R.id.radiogroup_item_attendance_leavetime, "field 'radiogroupItemAttendanceLeavetime'", RadioGroup.class);
    target.imageItemAttendanceLeavetimeDelete = Utils.findRequiredViewAsType(source, R.id.image_item_attendance_leavetime_delete, "field 'imageItemAttendanceLeavetimeDelete'", ImageView.class);
    target.realItemAttendanceLeavetimeAll = Utils.findRequiredViewAsType(source, R.id.real_item_attendance_leavetime_all, "field 'realItemAttendanceLeavetimeAll'", RelativeLayout.class);
    target.textItemAttendanceLeavetimeDate = Utils.findRequiredViewAsType(source, R.id.text_item_attendance_leavetime_date, "field 'textItemAttendanceLeavetimeDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceTimeListtAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radiobuttonItemAttendanceLeavetimeAm = null;
    target.radiobuttonItemAttendanceLeavetimePm = null;
    target.radiobuttonItemAttendanceLeavetimeDay = null;
    target.radiogroupItemAttendanceLeavetime = null;
    target.imageItemAttendanceLeavetimeDelete = null;
    target.realItemAttendanceLeavetimeAll = null;
    target.textItemAttendanceLeavetimeDate = null;
  }
}
