/*
 * Draws a small red rounded marker over another view, either as an empty dot or as a count.
 * setTargetView places it in a FrameLayout with the target, and setBadgeCount and setBadgeMargin
 * cast its layout params to FrameLayout.LayoutParams, relying on the params set in the
 * constructor.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 红点/数字提示：盖在目标控件的右上角。setBadgeCount(-1) 隐藏，0 显示红点，n 显示数字。
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(dip(8), dip(8), Gravity.RIGHT | Gravity.TOP));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        GradientDrawable bg = new GradientDrawable();
        // 9dp is half the 18dp height used for counts, so a number gets fully round ends and the
        // 8dp dot comes out as a circle.
        bg.setCornerRadius(dip(9));
        bg.setColor(Color.RED);
        setBackgroundDrawable(bg);
        setVisibility(View.GONE);
    }

    /**
     * 目标的父控件是 FrameLayout 时直接加入；否则用一个 FrameLayout 顶替目标原来的位置，把目标和提示一起放进去。
     */
    public void setTargetView(View target) {
        // Detaching first lets repeated calls move the badge to a new target instead of failing
        // because it already has a parent.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        // Here the badge's top-right gravity is relative to the existing FrameLayout, not to the
        // target's own bounds.
        if (parent instanceof FrameLayout) {
            parent.addView(this);
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout box = new FrameLayout(getContext());
        // The wrapper takes over the target's slot and layout params, so siblings keep their
        // places; the badge, added last, draws above the target.
        parent.addView(box, index, params);
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this);
    }

    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dip(left), dip(top), dip(right), dip(bottom));
        setLayoutParams(params);
    }

    public void setBadgeCount(int count) {
        if (count < 0) {
            setVisibility(View.GONE);
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        if (count == 0) {
            setText("");
            params.width = dip(8);
            params.height = dip(8);
        } else {
            setText(String.valueOf(count));
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // For example count 12 gives the text 12 in an 18dp-high pill at least 18dp wide that
            // grows with the digits.
            params.height = dip(18);
            setMinWidth(dip(18));
            setPadding(dip(4), 0, dip(4), 0);
        }
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    private int dip(int dp) {
        // Converts dp to pixels and truncates; at density 2.0, dip(8) is 16.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
