/*
 * Keeps a public static list of activities that callers fill. exitClient finishes every non-null
 * entry that is not already finishing, then empties the list.
 */
package com.dallemex.asmbjyproject.common.utils.otherutil;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组页面的容器：exitClient 关闭其中所有页面并清空（不结束进程）
 */
public class CloseActivityIMUtils {
    public static List<Activity> activityList = new ArrayList<>();

    public static void exitClient(Context context) {
        for (Activity activity : activityList) {
            if (activity != null && !activity.isFinishing())
                activity.finish();
        }
        // Cleared after the loop rather than inside it, so iteration never modifies the list.
        activityList.clear();
    }
}
