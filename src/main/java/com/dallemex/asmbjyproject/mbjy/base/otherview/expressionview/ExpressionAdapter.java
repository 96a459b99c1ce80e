/*
 * Serves one page of a shared expression list to a grid. Page-relative positions map to list
 * indices starting at page * 28. Each cell is a 32dp square ImageView that shows that entry's
 * image resource, or nothing when the resource is not positive.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 表情网格的一页：从全部 56 格中取第 page 页的 28 格；image 为 -1 的格子留空
 */
public class ExpressionAdapter extends BaseAdapter {
    /**
     * Offset unit for both the count and getItem, so page n starts at list index n * 28.
     */
    private static final int PAGE_SIZE = 28;
    private Context context;
    private List<ExpressionInfo> list;
    private int page;

    public ExpressionAdapter(Activity activity, List<ExpressionInfo> list, int page, Context context) {
        this.context = context;
        this.list = list;
        this.page = page;
    }

    @Override
    public int getCount() {
        // Items left after earlier pages, capped at a full page and floored at 0. For example, 40
        // items give page 0 → 28, page 1 → 12 and page 2 → 0.
        return Math.max(0, Math.min(PAGE_SIZE, list.size() - page * PAGE_SIZE));
    }

    @Override
    public ExpressionInfo getItem(int position) {
        // position counts from the start of this page, so page 1, position 3 reads list index 31.
        return list.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the size and scale set when it was created; every cell is alike,
        // so only new views need them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        int image = getItem(position).getImage();
        // A non-positive id clears the drawable, so a recycled cell does not keep the previous
        // entry's image.
        if (image > 0)
            imageView.setImageResource(image);
        else
            imageView.setImageDrawable(null);
        return imageView;
    }
}
