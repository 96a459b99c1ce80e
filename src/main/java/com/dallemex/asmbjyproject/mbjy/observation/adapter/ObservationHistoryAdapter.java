/*
 * Shows observation history records in a list, one row per ObservationHistoryRecordInfo with
 * student, formatted time, teacher, domain, evaluation state and a typical-event marker. Rows are
 * recycled through a ButterKnife-bound ViewHolder kept in the view's tag. Tapping a row's outer
 * layout passes that record's id and operation to the OnItemViewClickLisenter. The listener should
 * be set before rows are bound, because a row bound while it is null gets no click handler.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.common.utils.defineutil.DateUtils;
import com.dallemex.asmbjyproject.mbjy.base.MyApplication;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationHistoryRecordInfo;

import java.util.ArrayList;
import java.util.List;

public class ObservationHistoryAdapter extends BaseAdapter {

    private Context context;

    private final LayoutInflater inflater;

    /**
     * Copied from MyApplication.SCREEN_W when the adapter is built.
     */
    private final int width;

    public ObservationHistoryAdapter(Context context, List<ObservationHistoryRecordInfo> observationHistoryRecordInfoList) {
        this.context = context;
        this.observationHistoryRecordInfoList = observationHistoryRecordInfoList;
        // Logs the record count under the tag "nohttp"; the size call means a null list throws
        // here.
        Log.e("nohttp", "size:" + observationHistoryRecordInfoList.size());
        inflater = LayoutInflater.from(context);
        width = MyApplication.SCREEN_W;
    }

    private OnItemViewClickLisenter onItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickLisenter listener) {
        this.onItemViewClickListener = listener;
    }

    /**
     * Receives the tapped record's id and operation strings.
     */
    public interface OnItemViewClickLisenter {
        void observationHistoryItemClick(String id, String operation);
    }

    /**
     * Field initializers run before the constructor body, so the constructor's assignment replaces
     * this empty list.
     */
    private List<ObservationHistoryRecordInfo> observationHistoryRecordInfoList = new ArrayList<>();

    @Override
    public int getCount() {
        return observationHistoryRecordInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return observationHistoryRecordInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @BindView(R.id.object_name_value_textview)
        TextView objectNameValueTextview;
        @BindView(R.id.time_name_value_textview)
        TextView timeNameValueTextview;
        @BindView(R.id.observer_name_value_textview)
        TextView observerNameValueTextview;
        @BindView(R.id.status_name_value_imageview)
        ImageView statusNameValueImageview;
        @BindView(R.id.domain_name_value_textview)
        TextView domainNameValueTextview;
        @BindView(R.id.history_typical_relativelayout)
        RelativeLayout historyTypicalRelativelayout;
        @BindView(R.id.history_list_item_total_linearlayout)
        RelativeLayout historyListItemTotalLinearlayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_observationactivity_item, null);
            // Binding happens only for a newly inflated row; reused rows take the holder from the
            // tag.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String studentName = observationHistoryRecordInfoList.get(position).getStudentName();//学生名称
        String createTime = observationHistoryRecordInfoList.get(position).getCreateTime();//创建事件时间戳   yyyy-MM-dd HH:mm
        String teacherName = observationHistoryRecordInfoList.get(position).getTeacherName();//授课人名称
        String state = observationHistoryRecordInfoList.get(position).getState();//状态
        String dimName = observationHistoryRecordInfoList.get(position).getDimName();//领域名称
        String typical = observationHistoryRecordInfoList.get(position).getTypical();//是否是典型事件
        // createTime is passed to DateUtils as a timestamp and rendered with the pattern
        // yyyy-MM-dd HH:mm.
        String timeFormat = DateUtils.timeStamp2Date(createTime, "yyyy-MM-dd HH:mm");
        holder.objectNameValueTextview.setText(studentName);
        holder.timeNameValueTextview.setText(timeFormat);
        holder.observerNameValueTextview.setText(teacherName);
        holder.domainNameValueTextview.setText(dimName);
        //0待评价，1已评价
        if (state.equals("0")) {
            // Only "0" and "1" set a background; any other state leaves the icon the view already
            // had, and a null state throws on equals.
            holder.statusNameValueImageview.setBackgroundResource(R.drawable.homepage_observation_evaluationuncolor);
        } else if (state.equals("1")) {
            holder.statusNameValueImageview.setBackgroundResource(R.drawable.homepage_observation_evaluationcolor);
        }
        //典型事件：0否，1是
        if (typical.equals("0")) {
            // As with state, values other than "0" and "1" leave the marker's visibility
            // unchanged, and a null value throws.
            holder.historyTypicalRelativelayout.setVisibility(View.GONE);
        } else if (typical.equals("1")) {
            holder.historyTypicalRelativelayout.setVisibility(View.VISIBLE);
        }

        // getView is only asked for an existing position, so the list is non-empty here and the
        // listener check decides whether a handler is attached.
        if (observationHistoryRecordInfoList.size() > 0) {
            if (onItemViewClickListener != null) {
                holder.historyListItemTotalLinearlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The record is looked up again by the captured position when tapped, so
                        // it reads whatever the list holds at that moment.
                        onItemViewClickListener.observationHistoryItemClick(observationHistoryRecordInfoList.get(position).getId(), observationHistoryRecordInfoList.get(position).getOperation());
                    }
                });

            }
        }
        return convertView;
    }
}
