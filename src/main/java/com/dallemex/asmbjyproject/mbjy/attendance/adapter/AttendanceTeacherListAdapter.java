/*
 * Lists AttendanceInfo records as teacher-side rows and lets the teacher acknowledge an unchecked
 * one. getView reuses a recycled row through the ViewHolder kept in its tag and rewrites every
 * text field. For a status of "0" it turns the state label into a tappable button. A tap checks
 * connectivity and then hands the row's position and leave UUID to the OnclickEvent registered
 * through setOnClickEventListener. The adapter itself never changes the status, so the row
 * switches only after the record is updated and the list redrawn.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.common.utils.defineutil.NetManagerUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.bean.AttendanceInfo;

import java.util.List;

public class AttendanceTeacherListAdapter extends BaseAdapter{
    private Context mContext;
    private List<AttendanceInfo> list = null;

    public AttendanceTeacherListAdapter(Context mContext, List<AttendanceInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }
    // 自定义事点击件通知监听器
    public interface OnclickEvent {
        /**
         * Receives the list position and the leave UUID of the row whose state label was tapped.
         */
        void changeStateItem(int position, String UUID);
    }

    //定义回掉的对象
    private OnclickEvent onclickEvent;

    //定义供外部调用的注册的方法
    public void setOnClickEventListener(OnclickEvent onclickEvent) {
        // Only one listener is kept, and a later call replaces the earlier one.
        this.onclickEvent = onclickEvent;
    }



    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when the list is edited above a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AttendanceInfo attendanceInfo = list.get(position);
        ViewHolder viewHolder;
        // Inflation and view lookup happen only for a fresh row. A recycled row gets its holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_note_teacher, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Uses the same year-month-day hour:minute format as the family list. All fields are set
        // on every call, so a reused row carries nothing over.
        String date = DateUtils.timeStamp2Date(attendanceInfo.getApplicantTime(), "yyyy年MM月dd日 HH:mm");
        viewHolder.textItemAttendanceNoteTeacherDate.setText(date);
        viewHolder.textItemAttendanceNoteTeacherChildname.setText(attendanceInfo.getLeaveUserName());
        viewHolder.textItemAttendanceNoteTeacherAffairtype.setText(attendanceInfo.getLeaveType());
        viewHolder.textItemAttendanceNoteTeacherSickType.setText(attendanceInfo.getLeaveType2());
        viewHolder.textItemAttendanceNoteTeacherReason.setText(attendanceInfo.getDescription());
        // Only the exact string "0" counts as unchecked and gets the blue clickable button.
        // Anything else gets the plain acknowledged look.
        if(attendanceInfo.getCheckStatus().equals("0")) {
            viewHolder.textItemAttendanceNoteTeacherState.setText("知道啦");
            viewHolder.textItemAttendanceNoteTeacherState.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            viewHolder.textItemAttendanceNoteTeacherState.setBackgroundResource(R.drawable.btn_shape_label_corners_blue_selector);
            // A new listener is attached on every bind and captures this call's position and
            // record, so a recycled row never reports the item it showed before.
            viewHolder.textItemAttendanceNoteTeacherState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                // Without a network only a short toast appears and the callback is skipped. With a
                // network, the listener must already be registered, because it is called without a
                // null check.
                if(NetManagerUtils.isOpenNetwork()) {
                    onclickEvent.changeStateItem(position, attendanceInfo.getLeaveUUID());
                } else {
                    Toast.makeText(mContext, "没有网络哦", Toast.LENGTH_SHORT).show();
                }
                }
            });
        } else {
            viewHolder.textItemAttendanceNoteTeacherState.setText("已知悉");
            viewHolder.textItemAttendanceNoteTeacherState.setTextColor(ContextCompat.getColor(mContext, R.color.mbcolor_06));
            viewHolder.textItemAttendanceNoteTeacherState.setBackgroundResource(R.drawable.btn_shape_label_corners_no);
            // a recycled row may still carry the listener of an unchecked item
            viewHolder.textItemAttendanceNoteTeacherState.setOnClickListener(null);
        }

        // Commas split the leave date onto separate lines, so "A,B" shows as two lines.
        viewHolder.textItemAttendanceNoteTeacherTime.setText(attendanceInfo.getLeaveDate().replace(",", "\n"));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_item_attendance_note_teacher_date)
        TextView textItemAttendanceNoteTeacherDate;
        @BindView(R.id.text_item_attendance_note_teacher_childname)
        TextView textItemAttendanceNoteTeacherChildname;
        @BindView(R.id.text_item_attendance_note_teacher_affairtype)
        TextView textItemAttendanceNoteTeacherAffairtype;
        @BindView(R.id.text_item_attendance_note_teacher_sickType)
        TextView textItemAttendanceNoteTeacherSickType;
        @BindView(R.id.text_item_attendance_note_teacher_reason)
        TextView textItemAttendanceNoteTeacherReason;
        @BindView(R.id.text_item_attendance_note_teacher_time)
        TextView textItemAttendanceNoteTeacherTime;
        @BindView(R.id.text_item_attendance_note_teacher_state)
        TextView textItemAttendanceNoteTeacherState;

        ViewHolder(View view) {
            // ButterKnife.bind finds AttendanceTeacherListAdapter$ViewHolder_ViewBinding and
            // assigns the seven annotated TextViews from this row.
            ButterKnife.bind(this, view);
        }

    }
}
