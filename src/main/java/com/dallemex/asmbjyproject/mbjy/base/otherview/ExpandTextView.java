/*
 * Collapses text to six lines with a trailing ellipsis and toggles between that and unlimited
 * lines on each tap.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 长文本先显示6行（末尾省略号），点击展开全文，再点收起
 */
public class ExpandTextView extends TextView {
    private static final int COLLAPSED_LINES = 6;
    private boolean expanded = false;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // Installed in the constructor; a later setOnClickListener call replaces it and removes
        // the toggling.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
            }
        });
    }
}
