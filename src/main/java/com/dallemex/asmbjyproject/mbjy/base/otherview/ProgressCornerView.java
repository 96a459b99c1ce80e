/*
 * Draws a pill-shaped bar: a light grey full-width track, then a green fill from the left edge in
 * proportion to currentCount over maxCount.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角进度条：灰色底上按 currentCount/maxCount 画出绿色部分
 */
public class ProgressCornerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int maxCount = 100;
    private int currentCount = 0;

    public ProgressCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxCount(int maxCount) {
        // Does not redraw or re-clamp currentCount, so set it before setCurrentCount.
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setCurrentCount(int currentCount) {
        // Only the upper bound is clamped; a negative count is kept but draws no fill.
        this.currentCount = Math.min(currentCount, maxCount);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (maxCount > 0 && currentCount > 0) {
            paint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
            // For example width 200, max 100 and current 30 give a fill 60px wide with the same
            // rounded ends.
            rect.right = getWidth() * currentCount / (float) maxCount;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
