/*
 * Lays its children side by side, each one container width wide, and scrolls horizontally between
 * them. A horizontal drag past the touch slop is intercepted and followed with scrollBy. On
 * release, a quarter-width threshold picks the next, previous or same screen. snapToScreen then
 * animates the move through the Scroller, which computeScroll steps frame by frame, and reports
 * any page change to the PageListener. curScreen is the state shared by snapping and layout.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.expressionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页容器：每个子 View 占满一屏，左右滑动翻页，翻页后通知 PageListener
 */
public class ScrollLayout extends ViewGroup {
    private Scroller scroller;
    /**
     * Index of the screen last snapped to; onLayout scrolls back to it, so the page survives
     * relayouts.
     */
    private int curScreen;
    /**
     * Where the gesture started. It is used both for the slop test and for the swipe distance on
     * release; lastX is the previous move position, used for incremental scrolling.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    private int touchSlop;
    private PageListener pageListener;

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface PageListener {
        void page(int page);
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public int getCurScreen() {
        return curScreen;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the container's own specs, so each one fills a whole page.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans [i*w, (i+1)*w); with w = 300, child 2 sits at 600–900.
            getChildAt(i).layout(i * w, 0, (i + 1) * w, b - t);
        }
        // Re-applies the current page offset, since child positions and width may have changed.
        scrollTo(curScreen * w, 0);
    }

    /**
     * 翻到第 page 屏
     */
    public void snapToScreen(int page) {
        // Clamps the target, so a swipe past either end bounces back: -1 becomes 0, and anything
        // past the last child becomes the last index.
        page = Math.max(0, Math.min(page, getChildCount() - 1));
        int dx = page * getWidth() - getScrollX();
        // The duration in milliseconds equals the distance in pixels, so 300 px takes 300 ms; a dx
        // of 0 starts a zero-length scroll.
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
        invalidate();
        // The listener fires only when the page really changes, not when a swipe springs back.
        if (page != curScreen) {
            curScreen = page;
            if (pageListener != null)
                pageListener.page(page);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true until the animation ends; each step moves the view and
        // requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts. Once this returns true, the
                // child gets ACTION_CANCEL and the rest of the gesture goes to onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop)
                    dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers x, so the delta is positive and the content scrolls
                // toward higher screens.
                scrollBy((int) (lastX - ev.getX()), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                // The swipe must exceed a quarter width. With width 400, dx = -150 goes to the
                // next screen, while +80 stays put and snaps back.
                if (dx < -getWidth() / 4f)
                    snapToScreen(curScreen + 1);
                else if (dx > getWidth() / 4f)
                    snapToScreen(curScreen - 1);
                else
                    snapToScreen(curScreen);
                break;
        }
        // Always consumes, so the layout keeps receiving the gesture through to UP.
        return true;
    }
}
