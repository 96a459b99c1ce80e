/*
 * Two window helpers. One compares the real display height with the usable display height. The
 * other resizes the content's first child to the bottom of the visible window frame on each global
 * layout.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 有虚拟按键的机器上，软键盘弹出时让内容高度随可见区域变化
 */
public class AndroidWorkaround {

    /**
     * 屏幕真实高度大于可用高度即有导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        // For example, a real height of 1920 px against a usable height of 1794 px means a bar
        // outside the usable area takes the difference, so the result is true.
        return real.heightPixels > usable.heightPixels;
    }

    /**
     * content 为 android.R.id.content：其第一个子 View 的高度随可见区域调整
     */
    public static void assistActivity(View content) {
        // Throws ClassCastException unless content is a FrameLayout, and fails if it has no child.
        final View child = ((FrameLayout) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout pass always sets the height.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                // bottom is used rather than the frame's height, so the area above the visible
                // frame's top is still counted.
                int usableHeightNow = r.bottom;
                // Only a change in height calls requestLayout, which keeps the listener from
                // looping on its own layout passes.
                if (usableHeightNow != usableHeightPrevious) {
                    ViewGroup.LayoutParams lp = child.getLayoutParams();
                    lp.height = usableHeightNow;
                    child.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }
}
