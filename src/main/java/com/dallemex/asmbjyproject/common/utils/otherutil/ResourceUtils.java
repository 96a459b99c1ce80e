/*
 * Looks up the platform's status bar height dimension by name and returns it in pixels, or 0 when
 * that name is not found.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.app.Activity;

public class ResourceUtils {

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
