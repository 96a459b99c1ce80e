// Stand-in for NoHttp's entry class (com.yanzhenjie.nohttp.NoHttp): creates string requests, queues and downloads
// that do real HTTP over HttpURLConnection.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

public class NoHttp {
    private static DownloadQueue downloadQueue;

    /** Nothing to set up: requests work with or without it. */
    public static void initialize(Context context) {
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    /** Runs the request on the calling thread. */
    public static <T> Response<T> startRequestSync(Request<T> request) {
        return request.execute();
    }

    public static synchronized DownloadQueue getDownloadQueueInstance() {
        if (downloadQueue == null) downloadQueue = new DownloadQueue();
        return downloadQueue;
    }

    public static DownloadRequest createDownloadRequest(String url, String dir, String fileName, boolean isRange, boolean deleteOld) {
        return new DownloadRequest(url, dir, fileName, isRange, deleteOld);
    }
}
