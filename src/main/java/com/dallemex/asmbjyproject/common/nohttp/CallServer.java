/*
 * Keeps one shared NoHttp request queue and puts requests on it. getRequestInstance lazily creates
 * the single instance under a class lock. add wraps each request's listener in an
 * HttpResponseListener with the context and cancel flag.
 */
package com.dallemex.asmbjyproject.common.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 网络请求的工具类
 */

public class CallServer {

    private static CallServer callServer;

    public static synchronized CallServer getRequestInstance() {
        if (callServer == null)
            callServer = new CallServer();
        return callServer;
    }

    //实例化请求队列
    private RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * 调用方法，传入上下文、请求标记、request、网络请求结果
     * @param context
     * @param what
     * @param request
     * @param httpListener
     * @param canCancel
     * @param <T>
     */
    public <T> void add(Context context, int what, Request<T> request, HttpListener<T> httpListener,
                        boolean canCancel) {
        // The what value travels with the request so one listener can tell its requests apart.
        requestQueue.add(what, request, new HttpResponseListener<>(context, request, httpListener, canCancel));
    }

}
