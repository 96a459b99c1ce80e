// Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp.rest): runs requests on worker threads and
// answers the listener on the main thread.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Http;

public class RequestQueue {
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        // onStart fires as soon as the request is added, not when a worker starts it.
        Http.main(() -> listener.onStart(what));
        Http.POOL.execute(() -> {
            final Response<T> response = request.execute();
            Http.main(() -> {
                if (response.getException() == null) listener.onSucceed(what, response);
                else listener.onFailed(what, response);
                listener.onFinish(what);
            });
        });
    }
}
