/*
 * A GridLayoutManager with vertical scrolling switched off, so vertical drags are not consumed by
 * the list and reach a surrounding scroll container. Horizontal scrolling keeps the inherited
 * behaviour.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格：按全部内容量高，自身不滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
