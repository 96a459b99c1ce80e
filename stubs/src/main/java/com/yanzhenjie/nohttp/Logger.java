// Stand-in for NoHttp's Logger (com.yanzhenjie.nohttp): writes to android.util.Log when debug is on.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    private static boolean debug = true;
    private static String tag = "NoHttp";

    public static void setDebug(boolean on) { debug = on; }

    public static void setTag(String t) { tag = t; }

    public static void e(Object msg) {
        if (debug) Log.e(tag, String.valueOf(msg));
    }
}
