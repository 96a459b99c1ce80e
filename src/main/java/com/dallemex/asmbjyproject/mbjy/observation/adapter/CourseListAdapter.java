/*
 * Shows one row per course with only the title line filled. Each bind sets a fresh click listener
 * that captures that row's course, so recycled rows report the right id.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationCourseInfo;

import java.util.List;

/**
 * 选择课程对话框的课程列表，点一行把课程 id 交给 DataChange
 */
public class CourseListAdapter extends BaseAdapter {
    private Context context;
    private List<ObservationCourseInfo> list;
    /**
     * Read only at tap time, so a listener set after the list is shown still gets taps; while
     * null, taps do nothing.
     */
    private DataChange datachange;

    public CourseListAdapter(Context context, List<ObservationCourseInfo> list) {
        this.context = context;
        this.list = list;
    }

    public void setDatachangeListener(DataChange listener) {
        this.datachange = listener;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the caller's changes show after notifyDataSetChanged.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_observation_choice, null);
        }
        final ObservationCourseInfo course = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_observation_choice_title)).setText(course.getName());
        // Hidden on every bind; EvaluationLevelListAdapter uses the same item_observation_choice
        // layout and fills this line.
        convertView.findViewById(R.id.text_observation_choice_content).setVisibility(View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (datachange != null) {
                    datachange.change(course.getId());
                }
            }
        });
        return convertView;
    }

    public interface DataChange {
        void change(String id);
    }
}
