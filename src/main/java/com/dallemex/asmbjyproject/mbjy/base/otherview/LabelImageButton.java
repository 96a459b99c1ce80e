/*
 * Draws the button's content description as white centred text over its image, and draws nothing
 * extra when the description is null.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 没有文字的图标按钮：在按钮中央写出它的 contentDescription（如“返回”“删除”），随按钮一起显示和隐藏
 */
public class LabelImageButton extends ImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // 14 times the scaled density is 14sp in pixels, so the label follows the user's font-size
        // setting.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // Centres the glyphs vertically: with ascent -13 and descent 3, the baseline sits 5px
            // below the middle.
            float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f, y, paint);
        }
    }
}
