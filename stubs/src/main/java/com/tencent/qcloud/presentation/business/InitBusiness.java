// Stand-in for TIMChat's InitBusiness (com.tencent.qcloud.presentation.business): starts the IM SDK. The
// in-process stand-in service (com.tencent.imsdk.TIMManager) needs no set-up.
package com.tencent.qcloud.presentation.business;

import android.content.Context;

public class InitBusiness {
    /**
     * Empty in this stub, whereas TIMChat's version initialises the IM SDK with the given log
     * level.
     */
    public static void start(Context context, int logLevel) { }
}
