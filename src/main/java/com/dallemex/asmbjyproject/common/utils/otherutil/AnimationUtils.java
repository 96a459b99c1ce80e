/*
 * Helpers that animate a View: a short view-animation pulse that enlarges it about its centre, and
 * a property animation that moves it up while fading it out.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimationUtils {

    /**
     * 缩放动画
     */
    public static void scale(View v) {
        // Grows from 1x to 1.5x around the view's own centre (pivot 0.5, 0.5 relative to itself).
        // Because fillAfter is not set, the view returns to normal size when the 300 ms animation
        // ends.
        ScaleAnimation anim = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(300);
        v.startAnimation(anim);
    }

    /**
     * 属性动画动画集
     * 每个view 都有setTranslationX() setAlpha()等set系列方法，所有需要改变的View
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void propertyValuesHolder(View view) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationY", 0, -200f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);

        // Only the translation and alpha holders are passed. Over 1000 ms the view moves 200 px up
        // and fades to alpha 0, and as a property animation it stays at those end values
        // afterwards.
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhAlpha).setDuration(1000).start();  //向上飞去，透明度由不透明到完全隐藏

    }


}
