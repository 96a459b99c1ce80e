// Stand-in for Tencent's IM SDK (qalsdk MsfSdkUtils): the app runs in a single process here.
package com.tencent.qalsdk.sdk;

import android.content.Context;

public class MsfSdkUtils {
    /**
     * Always true in this stub, unlike the IM SDK, which checks whether the calling process is the
     * app's main process.
     */
    public static boolean isMainProcess(Context context) { return true; }
}
