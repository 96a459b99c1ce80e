// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): the calls the app makes, doing nothing
// (no analytics service here).
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void enableEncrypt(boolean on) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
