// Stand-in for Tencent's IM SDK (com.tencent.imsdk): offline push listener, kept by TIMManager (the in-process
// stand-in service sends no offline pushes).
package com.tencent.imsdk;

public interface TIMOfflinePushListener {
    void handleNotification(TIMOfflinePushNotification notification);
}
