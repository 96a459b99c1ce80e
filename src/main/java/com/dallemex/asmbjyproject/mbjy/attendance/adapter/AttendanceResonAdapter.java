/*
 * Feeds a list of plain strings to a list view as one TextView row per string, reusing a recycled
 * row before inflating a new one.
 */
package com.dallemex.asmbjyproject.mbjy.attendance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;

import java.util.List;

/**
 * 右侧抽屉里的具体事假/病假类型，一行一个；点击由列表的 OnItemClickListener 处理
 */
public class AttendanceResonAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Stored as given, not copied, so getCount and getView always read the caller's current list.
     */
    private List<String> list;

    public AttendanceResonAdapter(Context mContext, List<String> list) {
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
        // The position doubles as the id, so ids only hold while the list's order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the row layout's own root layout parameters are not
            // applied; a passed-in convertView skips this and only has its text replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attendance_reson, null);
        }
        ((TextView) convertView.findViewById(R.id.text_item_attendance_reson)).setText(list.get(position));
        return convertView;
    }
}
