/*
 * Fills a grid with one label name per cell, reading straight from the caller's list, which is
 * held by reference. Recycled views are reused, and item_grid_lable is inflated only when none is
 * given.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;
import com.dallemex.asmbjyproject.mbjy.main.model.LableListBaseNative;

import java.util.List;

/**
 * 标签选择框的格子：每格一个标签名
 */
public class LablesGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<LableListBaseNative> list;

    public LablesGridAdapter(Context mContext, List<LableListBaseNative> list) {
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
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with no parent means the layout's root params are ignored and the grid
            // applies its own defaults.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_lable, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text_item_grid_lable);
        text.setText(list.get(position).getLableName());
        return convertView;
    }
}
