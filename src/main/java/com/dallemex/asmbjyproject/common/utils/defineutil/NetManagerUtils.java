/*
 * Checks connectivity through the application context, which is held in a public static field.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

/**
 * 网络状态；context 为应用的 Context
 */
public class NetManagerUtils {

    public static Context context = MyApplication.getContext();

    /**
     * 是否有可用网络
     */
    public static boolean isOpenNetwork() {
        // Re-read on each call instead of relying on the value captured when the class was
        // initialised.
        context = MyApplication.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // When there is no active network, the method returns false.
        return info != null && info.isAvailable();
    }
}
