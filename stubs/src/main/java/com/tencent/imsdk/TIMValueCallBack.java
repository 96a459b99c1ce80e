// Stand-in for Tencent's IM SDK (com.tencent.imsdk): result of a call to the IM service that yields a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T value);
}
