/*
 * Feeds a GridView with one cell per ObservationDimInfo, inflating grid_item_add_dim and writing
 * the item's name into grid_item_text. It keeps the caller's list by reference, so edits to that
 * list appear only after the grid is told to redraw, and item ids are simply positions.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.observation.bean.ObservationDimInfo;

import java.util.List;

/**
 * 维度筛选对话框里的维度格子，一格一个维度名；点击由对话框的 GridView 处理
 */
public class ObservationDimGridAdapter extends BaseAdapter {
    private Context context;
    private List<ObservationDimInfo> list;

    public ObservationDimGridAdapter(Context context, List<ObservationDimInfo> list) {
        this.context = context;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when one is passed in; inflating only when it is null keeps
        // scrolling from building a new view for every row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item_add_dim, null);
        }
        ((TextView) convertView.findViewById(R.id.grid_item_text)).setText(list.get(position).getName());
        return convertView;
    }
}
