/*
 * Shows one center-cropped image per LocalMedia path, reusing the publish-picture cell with its
 * add label hidden. The list starts empty, so the grid shows nothing until setList gives it one.
 */
package com.dallemex.asmbjyproject.mbjy.observation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.dallemex.asmbjyproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察记录详情里本地图片的格子（详情页只声明不创建）
 */
public class DetailPicturteAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();

    public DetailPicturteAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<LocalMedia> list) {
        // Only swaps the reference; the grid redraws with the new list after notifyDataSetChanged.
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
        if (convertView == null) {
            // Inflated against the parent but not attached, so the cell gets the grid's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_picture, parent, false);
            // Hidden only when a cell is first inflated; every recycled cell was made here, so the
            // label stays hidden.
            convertView.findViewById(R.id.text_item_publish_picture_add).setVisibility(View.GONE);
        }
        Glide.with(context).load(list.get(position).getPath()).centerCrop().into((ImageView) convertView.findViewById(R.id.image_item_publish_picture));
        return convertView;
    }
}
