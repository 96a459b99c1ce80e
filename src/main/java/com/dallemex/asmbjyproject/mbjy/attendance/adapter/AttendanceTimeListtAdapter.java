package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.mbjy.base.otherview.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AttendanceTimeListtAdapter extends BaseAdapter {
    private List<String> list;
    private Context mContext;
    private OnclickEvent onclickEvent;
    public AttendanceTimeListtAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setOnClickEventListener(OnclickEvent onclickEvent) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_leavetime,null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.radiogroupItemAttendanceLeavetime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.radiobutton_item_attendance_leavetime_am:
                        onclickEvent.checkTimeOfItem(position,"上午");
                        break;
                    case R.id.radiobutton_item_attendance_leavetime_pm:
                        onclickEvent.checkTimeOfItem(position,"下午");
                        break;
                    case R.id.radiobutton_item_attendance_leavetime_day:
                        onclickEvent.checkTimeOfItem(position,"全天");
                        break;
                }
            }
        });

        final TimePickerView timePickerView = initPickerview(mViewHolder.textItemAttendanceLeavetimeDate,position);
        mViewHolder.textItemAttendanceLeavetimeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timePickerView.show();
            }
        });
        //每项格式：日期,时段
        String[] string = list.get(position).split(",");
        if(string[1].equals("上午")){
            mViewHolder.radiogroupItemAttendanceLeavetime.check(R.id.radiobutton_item_attendance_leavetime_am);
        }else if(string[1].equals("下午")){
            mViewHolder.radiogroupItemAttendanceLeavetime.check(R.id.radiobutton_item_attendance_leavetime_pm);
        }else{
            mViewHolder.radiogroupItemAttendanceLeavetime.check(R.id.radiobutton_item_attendance_leavetime_day);
        }
        mViewHolder.textItemAttendanceLeavetimeDate.setText(string[0]);

        mViewHolder.imageItemAttendanceLeavetimeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickEvent.deleteItem(position);
            }
        });
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.radiobutton_item_attendance_leavetime_am)
        RadioButton radiobuttonItemAttendanceLeavetimeAm;
        @BindView(R.id.radiobutton_item_attendance_leavetime_pm)
        RadioButton radiobuttonItemAttendanceLeavetimePm;
        @BindView(R.id.radiobutton_item_attendance_leavetime_day)
        RadioButton radiobuttonItemAttendanceLeavetimeDay;
        @BindView(R.id.radiogroup_item_attendance_leavetime)
        RadioGroup radiogroupItemAttendanceLeavetime;
        @BindView(R.id.image_item_attendance_leavetime_delete)
        ImageView imageItemAttendanceLeavetimeDelete;
        @BindView(R.id.real_item_attendance_leavetime_all)
        RelativeLayout realItemAttendanceLeavetimeAll;
        @BindView(R.id.text_item_attendance_leavetime_date)
        TextView textItemAttendanceLeavetimeDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    public interface OnclickEvent {
        void checkTimeOfItem(int position,String type);
        void checkDateOfItem(int position,String date);
        void deleteItem(int position);
    }
    private TimePickerView initPickerview(final TextView textView, final int position) {
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.YEAR) + 1);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                textView.setText(DateUtils.getTime(date));
                onclickEvent.checkDateOfItem(position,DateUtils.getTime(date));
            }
        });
        return pvTime;
    }

}
