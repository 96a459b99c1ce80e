// Stand-in for Tencent's IM SDK (com.tencent.imsdk): an offline push. The in-process stand-in service sends
// none, so this only has the members the app reads.
package com.tencent.imsdk;

import android.content.Context;

public class TIMOfflinePushNotification {
    public TIMGroupReceiveMessageOpt getGroupReceiveMsgOpt() { return TIMGroupReceiveMessageOpt.ReceiveAndNotify; }

    /**
     * Posts no notification here, unlike the IM SDK.
     */
    public void doNotify(Context context, int iconId) { }
}
