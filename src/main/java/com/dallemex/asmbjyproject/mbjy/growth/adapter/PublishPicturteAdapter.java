/*
 * Drives the publish page picture grid, drawing each selected LocalMedia with Glide. While fewer
 * than selectMax pictures (default 9) are selected, one extra trailing cell is shown for adding
 * more. Tapping that cell calls onAddPicClickListener. Tapping a picture calls the optional
 * OnItemClickListener with its current adapter position.
 */
package com.dallemex.asmbjyproject.mbjy.growth.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.dallemex.asmbjyproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布页的图片格子：已选图片一格一张，未到上限时最后一格是“添加图片”
 */
public class PublishPicturteAdapter extends RecyclerView.Adapter<PublishPicturteAdapter.ViewHolder> {
    private Context context;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;

    public PublishPicturteAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Keeps the caller's list rather than a copy and does not refresh the grid itself.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add button while under the limit. With a max of 9, four pictures
        // give 5 cells and nine give 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_publish_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position just past the last picture exists only below the limit, so it is always the
        // add cell.
        if (position == list.size()) {
            // Both views' visibility is set in each branch because holders are recycled between
            // add and picture cells.
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file when one exists.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, so it follows moved items; it can be
                    // NO_POSITION for a holder already removed.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_item_publish_picture);
            add = (TextView) view.findViewById(R.id.text_item_publish_picture_add);
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
