// Part of the NoHttp stand-in (com.yanzhenjie.nohttp): the worker threads, the main-thread poster,
// connections over HttpURLConnection and the mapping of I/O failures to NoHttp's error classes.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Http {
    public static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "nohttp");
        t.setDaemon(true);
        return t;
    });

    public static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        return c;
    }

    /** The body as text in the charset the server names (UTF-8 if none); HTTP 400 and up is a ServerError. */
    public static String read(HttpURLConnection c) throws Exception {
        int code = c.getResponseCode();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) try (InputStream i = in) {
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) != -1; ) bytes.write(buf, 0, n);
        }
        String type = c.getContentType(), charset = "UTF-8";
        if (type != null && type.toLowerCase().contains("charset="))
            charset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
        String body = bytes.toString(charset);
        if (code >= 400) throw new ServerError("HTTP " + code + ": " + body, null);
        return body;
    }

    public static Exception error(Exception e) {
        if (e instanceof UnknownHostException) return new UnKnownHostError(e.getMessage(), e);
        if (e instanceof SocketTimeoutException) return new TimeoutError(e.getMessage(), e);
        if (e instanceof MalformedURLException) return new URLError(e.getMessage(), e);
        if (e instanceof IOException) return new NetworkError(e.getMessage(), e);
        return e;
    }
}
