/*
 * Adapts a NoHttp queue callback to HttpListener: success and failure are forwarded with the
 * response cast to Response<String>, while start and finish do nothing. Only the HttpListener
 * given to the constructor is kept.
 */
package com.dallemex.asmbjyproject.common.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 请求队列的回调：把成功和失败转给 HttpListener
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * May be null; both forwarding methods then drop the result without calling anything.
     */
    private HttpListener<T> callback;

    public HttpResponseListener(Context context, Request<T> request, HttpListener<T> httpListener, boolean canCancel) {
        this.callback = httpListener;
    }

    @Override
    public void onStart(int what) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null)
            callback.onSucceed(what, (Response<String>) response);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFailed(int what, Response<T> response) {
        if (callback != null)
            callback.onFailed(what, (Response<String>) response);
    }

    @Override
    public void onFinish(int what) {
    }
}
