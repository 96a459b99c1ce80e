/*
 * Shows image thumbnails in a three-column grid of square cells. setUrlList rebuilds one ImageView
 * per thumbnail, capped at nine unless show-all is set, and loads each with Glide. Each cell's
 * click opens the full-screen viewer at its index with the full-size URL list. onMeasure and
 * onLayout both derive the cell from cellSize, so sizes and positions agree. Show-all must be set
 * before setUrlList to take effect.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.nineview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dallemex.asmbjyproject.mbjy.growth.activity.ShowPhotosOfNetActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：三列方格显示缩略图（第二个列表），点击一格用第一个列表全屏浏览，从这一张开始。
 * 两个列表都会被复制，调用者之后清空或改写自己的列表不影响已显示的格子。
 */
public class NineGridTestLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private static final int MAX_SHOWN = 9;
    private boolean isShowAll = false;
    private float spacing = 0f;
    /**
     * Full-size URLs used only by the click handler; each setUrlList empties and refills it.
     */
    private final ArrayList<String> urlList = new ArrayList<>();

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public void setUrlList(List<String> urlList, List<String> thumbUrlList) {
        this.urlList.clear();
        this.urlList.addAll(urlList);
        removeAllViews();
        // The thumbnail list decides how many cells appear; the clicked index is then used against
        // urlList.
        int count = isShowAll ? thumbUrlList.size() : Math.min(MAX_SHOWN, thumbUrlList.size());
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), ShowPhotosOfNetActivity.class);
                    intent.putExtra("currenSelectPosition", position);
                    // Each click sends a new ArrayList of the current URLs, which is Serializable,
                    // as the intent extra.
                    intent.putExtra("pictureUrlList", (Serializable) new ArrayList<>(NineGridTestLayout.this.urlList));
                    getContext().startActivity(intent);
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(thumbUrlList.get(i)).centerCrop().into(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width minus two gaps, split in three: width 320 and spacing 10 give (320 - 20) / 3 =
        // 100.
        return (int) ((width - spacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Rounds up: 7 children give 3 rows, and 0 children give 0 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // With 0 rows, max(0, -1) keeps the gap term at 0, so the height is 0.
        setMeasuredDimension(width, (int) (rows * cell + Math.max(0, rows - 1) * spacing));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Column i % 3 and row i / 3. For example, i = 4 with cell 100 and spacing 10 sits at
            // left = top = 110.
            int left = (int) ((i % COLUMNS) * (cell + spacing));
            int top = (int) ((i / COLUMNS) * (cell + spacing));
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
