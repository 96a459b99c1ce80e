/*
 * Feeds a grid with one text cell per name and reuses recycled cells. The list is held by
 * reference, not copied, so the caller's changes show after notifyDataSetChanged.
 */
package com.dallemex.asmbjyproject.mbjy.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallemex.asmbjyproject.R;

import java.util.List;

/**
 * The names of the chosen classes and persons on the publish screen. The entry "末尾站位" stands for
 * the names that do not fit and is drawn as "…".
 */
public class NoticePublishGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public NoticePublishGridAdapter(Context mContext, List<String> list) {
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice_publish_grid, null);
        }
        // The comparison starts from the literal, so a null name does not throw here. For example,
        // the list ["A", "末尾站位"] draws "A" and "…".
        String name = list.get(position);
        ((TextView) convertView.findViewById(R.id.text_item_notice_publish_grid)).setText("末尾站位".equals(name) ? "…" : name);
        return convertView;
    }
}
