/*
 * Callback pair for one request: the what given to CallServer.add comes back with the String
 * response, on success or failure.
 */
package com.dallemex.asmbjyproject.common.nohttp;

import com.yanzhenjie.nohttp.rest.Response;

public interface HttpListener<T> {

    /**
     * http请求成功回调
     * @param what
     * @param response
     */
    void onSucceed(int what, Response<String> response);

    /**
     * http请求失败回调
     * @param what
     * @param response
     */
    void onFailed(int what, Response<String> response);
}
