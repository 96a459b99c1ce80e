// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushClient): the calls the app makes, doing nothing
// (no push service here).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void clearNotification(Context context) {
    }
}
