// Stand-in for Huawei push (com.huawei.android.pushagent.PushManager): asking for a token does nothing
// (no push service here).
package com.huawei.android.pushagent;

import android.content.Context;

public class PushManager {
    public static void requestToken(Context context) {
    }
}
