// Stand-in for NoHttp's DownloadQueue (com.yanzhenjie.nohttp.download): runs downloads on the worker threads.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Http;

public class DownloadQueue {
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        request.started = true;
        Http.POOL.execute(() -> request.run(what, listener));
    }
}
