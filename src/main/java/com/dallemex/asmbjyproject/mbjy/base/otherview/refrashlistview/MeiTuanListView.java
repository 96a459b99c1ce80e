/*
 * Adds a pull-to-refresh header and a load-more footer, both plain TextViews, to a ListView. The
 * header is hidden by a negative top padding equal to its height. onTouchEvent turns a downward
 * drag that begins at the top into padding at half the finger's distance; on release it either
 * locks the header open and calls onRefresh, or hides it again. onScroll watches for the last
 * content row and calls onLoadMore. The refreshing and loading flags allow one request of each
 * kind until the caller reports completion, and refreshing also blocks load-more.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.refrashlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView：在顶部下拉超过头部高度后松手调用 onRefresh，
 * 滑到最后一条时（还有更多时）调用 onLoadMore。完成后由调用者通知 setOnRefreshComplete / setOnLoadMoreComplete。
 */
public class MeiTuanListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView header;
    private final TextView footer;
    /**
     * 60dp in pixels (180 at density 3). It is also the pull threshold and the footer height.
     */
    private final int headerHeight;
    private OnMeiTuanRefreshListener listener;
    /**
     * -1 means no pull is being tracked; it is set only while the list sits at the top.
     */
    private float startY = -1;
    /**
     * Half the drag distance from the latest MOVE; UP reads it to decide whether to refresh.
     */
    private int pull = 0;
    private boolean refreshing = false;
    private boolean loading = false;
    private boolean hasMore = true;

    public MeiTuanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        // A top padding of minus its own height collapses the header, so nothing shows until it is
        // pulled.
        header.setPadding(0, -headerHeight, 0, 0);
        // Added as not selectable, so taps on it are not item clicks.
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setHeight(headerHeight);
        footer.setVisibility(GONE);
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnMeiTuanRefreshListener(OnMeiTuanRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshComplete() {
        refreshing = false;
        header.setPadding(0, -headerHeight, 0, 0);
    }

    public void setOnLoadMoreComplete(boolean hasMore) {
        loading = false;
        this.hasMore = hasMore;
        footer.setVisibility(hasMore ? GONE : VISIBLE);
        // The text is always the no-more message, but it shows only once hasMore is false; while
        // loading, onScroll overrides it.
        footer.setText("没有更多了");
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts only if the list is already at the top when the finger goes
                // down.
                startY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag that started mid-list can begin tracking once the list has scrolled to
                // the top during the same gesture.
                if (startY < 0 && atTop()) {
                    startY = ev.getY();
                }
                // Half the finger distance, so the header moves at half speed: a 300 px drag gives
                // pull 150. No pull is tracked while a refresh is running.
                pull = startY < 0 || refreshing ? 0 : (int) (ev.getY() - startY) / 2;
                if (pull > 0) {
                    // Top padding is pull - headerHeight: at pull 0 the header is fully hidden, at
                    // pull = headerHeight fully shown, and beyond that extra space opens above it.
                    header.setPadding(0, pull - headerHeight, 0, 0);
                    header.setText(pull > headerHeight ? "松开刷新" : "下拉刷新");
                    // Consuming the move stops the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                // Only pulls past the header height refresh, so with a 180 px header the finger
                // must travel over 360 px.
                if (pull > headerHeight && listener != null) {
                    refreshing = true;
                    // Zero padding keeps the header fully open until setOnRefreshComplete
                    // collapses it.
                    header.setPadding(0, 0, 0, 0);
                    header.setText("正在刷新...");
                    listener.onRefresh();
                } else if (!refreshing) {
                    // A short pull springs back, unless a refresh is already running and its
                    // header stays open.
                    header.setPadding(0, -headerHeight, 0, 0);
                }
                // Consumes the release that ended a pull, so ListView does not handle it, and
                // resets pull for the next gesture.
                if (pull > 0) {
                    pull = 0;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 头部高度为 0，滚到顶时第一条内容的顶边贴着列表顶边
    private boolean atTop() {
        View first = getChildAt(0);
        // The header is position 0, so a first visible position at or below the header count means
        // the header or first row is at the top. A list with no children counts as at the top.
        return getFirstVisiblePosition() <= getHeaderViewsCount() && (first == null || first.getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs at least one real row, and the visible range must reach the footer. With one
        // header, 10 rows and a footer (total 12), this fires once first + visible ≥ 11.
        boolean atEnd = totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount >= totalItemCount - getFooterViewsCount();
        // Each condition keeps onLoadMore to one call at a time, never during a refresh, and never
        // after the caller reported no more data.
        if (atEnd && hasMore && !loading && !refreshing && listener != null) {
            loading = true;
            footer.setVisibility(VISIBLE);
            footer.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    public interface OnMeiTuanRefreshListener {
        void onRefresh();

        void onLoadMore();
    }
}
