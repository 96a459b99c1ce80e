// Stand-in for Tencent's IM SDK (com.tencent.imsdk): result of a call to the IM service.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
