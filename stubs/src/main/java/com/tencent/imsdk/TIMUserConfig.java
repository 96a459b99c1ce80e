// Stand-in for Tencent's IM SDK user config (com.tencent.imsdk): keeps the status listener the service calls.
package com.tencent.imsdk;

public class TIMUserConfig {
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener l) { userStatusListener = l; return this; }

    public TIMUserStatusListener getUserStatusListener() { return userStatusListener; }
}
