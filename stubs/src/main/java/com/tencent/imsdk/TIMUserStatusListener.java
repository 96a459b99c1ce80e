// Stand-in for Tencent's IM SDK (com.tencent.imsdk): told when the service signs the user out.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
