/*
 * Draws 27 index labels evenly down its height and maps a touch's y position to one of them.
 * choose marks the highlighted label while the finger is down and is cleared on release. The
 * callback fires only when the label under the finger changes, not on every move.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.sidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 右侧 A–Z 与 # 的字母条：按下或滑过某个字母时回调 onSelectStr(序号, 字母)
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no label is highlighted.
     */
    private int choose = -1;
    private ISideBarSelectCallBack callBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label gets an equal slice of the height: 540 px gives 20 px per label.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x3F, 0x9F, 0xE0) : Color.DKGRAY);
            // The baseline sits three quarters down each slice, which places the text near the
            // slice's middle.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y / height × 27, truncated: y = 100 on a 540 px bar gives 5, which is F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Touches above or below the bar select A or #.
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
        } else if (index != choose) {
            choose = index;
            if (callBack != null)
                callBack.onSelectStr(index, LETTERS[index]);
        }
        invalidate();
        // Always consumes, so the bar receives the whole gesture, including UP, which clears the
        // highlight.
        return true;
    }
}
