/*
 * Feeds a list of AttendanceInfo records into a list widget, one family-side row per record.
 * getView inflates the row layout only when no recycled view is offered, and it caches a
 * ViewHolder in the view's tag. It then writes the record's fields into that holder's text views.
 * The adapter keeps a reference to the caller's list rather than a copy, so its count and rows
 * follow whatever that list holds when the widget next asks.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.mbjy.attendance.bean.AttendanceInfo;

import java.util.List;

public class AttendanceFamilyListAdapter extends BaseAdapter {
    private Context mContext;
    private List<AttendanceInfo> list = null;

    public AttendanceFamilyListAdapter(Context mContext, List<AttendanceInfo> list) {
        this.mContext = mContext;
        this.list = list;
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
        // The id is just the position, so it changes when items are inserted or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AttendanceInfo attendanceInfo = list.get(position);
        ViewHolder viewHolder;
        // A null convertView means no row is available for reuse. Otherwise the tag set here on an
        // earlier call supplies the holder without new view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_note_family, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The applicant time is formatted as year, month, day and hour:minute. Every text field is
        // rewritten on each call, so a recycled row shows nothing from its previous record.
        String date = DateUtils.timeStamp2Date(attendanceInfo.getApplicantTime(), "yyyy年MM月dd日 HH:mm");
        viewHolder.textItemAttendanceNoteFamilyDate.setText(date);
        viewHolder.textItemAttendanceNoteFamilyChildname.setText(attendanceInfo.getLeaveUserName());
        viewHolder.textItemAttendanceNoteFamilyAffairtype.setText(attendanceInfo.getLeaveType());
        viewHolder.textItemAttendanceNoteFamilySickType.setText(attendanceInfo.getLeaveType2());
        viewHolder.textItemAttendanceNoteFamilyReason.setText(attendanceInfo.getDescription());
        // Only the exact string "0" picks the not-yet-viewed label and its color. Any other status
        // shows the viewed label.
        if (attendanceInfo.getCheckStatus().equals("0")) {
            viewHolder.textItemAttendanceNoteFamilyState.setText("老师未查看");
            viewHolder.textItemAttendanceNoteFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.mbcolor_01));
        } else {
            viewHolder.textItemAttendanceNoteFamilyState.setText("老师已查看");
            viewHolder.textItemAttendanceNoteFamilyState.setTextColor(ContextCompat.getColor(mContext, R.color.mbcolor_07));
        }

        // Commas in the leave date become line breaks, so "A,B" displays as A above B.
        viewHolder.textItemAttendanceNoteFamilyTime.setText(attendanceInfo.getLeaveDate().replace(",", "\n"));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_item_attendance_note_family_date)
        TextView textItemAttendanceNoteFamilyDate;
        @BindView(R.id.text_item_attendance_note_family_childname)
        TextView textItemAttendanceNoteFamilyChildname;
        @BindView(R.id.text_item_attendance_note_family_affairtype)
        TextView textItemAttendanceNoteFamilyAffairtype;
        @BindView(R.id.text_item_attendance_note_family_sickType)
        TextView textItemAttendanceNoteFamilySickType;
        @BindView(R.id.text_item_attendance_note_family_reason)
        TextView textItemAttendanceNoteFamilyReason;
        @BindView(R.id.text_item_attendance_note_family_time)
        TextView textItemAttendanceNoteFamilyTime;
        @BindView(R.id.text_item_attendance_note_family_state)
        TextView textItemAttendanceNoteFamilyState;

        ViewHolder(View view) {
            // ButterKnife.bind locates AttendanceFamilyListAdapter$ViewHolder_ViewBinding and
            // fills the annotated fields from this row.
            ButterKnife.bind(this, view);
        }

    }
}
