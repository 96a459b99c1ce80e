/*
 * Reacts to connectivity broadcasts by checking whether an active network exists and is available.
 * It forwards the result as the boolean extra isHaveNet in a local broadcast with action
 * android.intent.action.CART_BROADCAST, and shows a toast for the new state.
 */
package com.dallemex.asmbjyproject.common.utils.defineutil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.dallemex.asmbjyproject.mbjy.base.MyApplication;

/*
 * 监听网络状态
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent mIntent = new Intent("android.intent.action.CART_BROADCAST"); //注意这里的Action一定要全一致。
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which counts as
        // disconnected here.
        boolean isconnection = activeNetInfo != null && activeNetInfo.isAvailable();

        if (isconnection) {
            mIntent.putExtra("isHaveNet", true);
            // LocalBroadcastManager delivers only to receivers registered through it in this
            // process, not to system-wide receivers.
            LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
            Toast.makeText(MyApplication.getContext(), "网络已连接", Toast.LENGTH_SHORT).show();
        } else {
            mIntent.putExtra("isHaveNet", false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(mIntent);
            Toast.makeText(MyApplication.getContext(), "无网络连接", Toast.LENGTH_SHORT).show();

        }
    }
}
