// Stand-in for TIMChat's MyApplication (com.tencent.qcloud.timchat): holds the context and main screen the
// app hands to the IM module.
package com.tencent.qcloud.timchat;

import android.content.Context;

public class MyApplication {
    private static Context context;
    private static Class<?> mainActivity;

    public static void setContext(Context c) { context = c; }

    public static Context getContext() { return context; }

    public static void setMainActivity(Class<?> activity) { mainActivity = activity; }

    public static Class<?> getMainActivity() { return mainActivity; }
}
