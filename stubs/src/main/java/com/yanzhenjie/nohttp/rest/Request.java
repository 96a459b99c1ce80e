// Stand-in for NoHttp's Request (com.yanzhenjie.nohttp.rest): a POST with UTF-8 form fields, sent as
// multipart/form-data (with upload progress) when a FileBinary is added; null values are left out.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.Http;
import com.yanzhenjie.nohttp.OnUploadListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final List<Object[]> params = new ArrayList<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        if (value != null) params.add(new Object[]{key, value});
    }

    public void add(String key, FileBinary value) {
        if (value != null) params.add(new Object[]{key, value});
    }

    public void setHeader(String key, String value) {
        headers.put(key, value);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Sends the request on the calling thread; the Response carries the body or the error. */
    @SuppressWarnings("unchecked")
    public Response<T> execute() {
        try {
            return new Response<>(url, (T) send(), null, tag);
        } catch (Exception e) {
            return new Response<>(url, null, Http.error(e), tag);
        }
    }

    private String send() throws Exception {
        HttpURLConnection c = Http.open(url, headers);
        c.setRequestMethod(method.name());
        // Parameters are always written to the request body, whatever the method. NoHttp instead
        // puts them in the URL query for GET-like methods.
        c.setDoOutput(true);
        boolean multipart = false;
        for (Object[] p : params) multipart |= p[1] instanceof FileBinary;
        if (multipart) {
            writeMultipart(c);
        } else {
            StringBuilder form = new StringBuilder();
            for (Object[] p : params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode((String) p[0], "UTF-8")).append('=').append(URLEncoder.encode((String) p[1], "UTF-8"));
            }
            byte[] body = form.toString().getBytes(StandardCharsets.UTF_8);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            c.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return Http.read(c);
    }

    private void writeMultipart(HttpURLConnection c) throws IOException {
        String boundary = "----NoHttpBoundary" + System.nanoTime();
        List<Object> chunks = new ArrayList<>();
        long length = 0;
        for (Object[] p : params) {
            boolean file = p[1] instanceof FileBinary;
            // Every file part is sent as application/octet-stream. NoHttp's FileBinary guesses a
            // MIME type from the file name instead.
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\""
                    + (file ? "; filename=\"" + ((FileBinary) p[1]).file.getName() + "\"\r\nContent-Type: application/octet-stream" : "")
                    + "\r\n\r\n";
            Object value = file ? p[1] : ((String) p[1]).getBytes(StandardCharsets.UTF_8);
            for (Object chunk : new Object[]{head.getBytes(StandardCharsets.UTF_8), value, "\r\n".getBytes(StandardCharsets.UTF_8)}) {
                chunks.add(chunk);
                length += chunk instanceof byte[] ? ((byte[]) chunk).length : ((FileBinary) chunk).file.length();
            }
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        chunks.add(end);
        length += end.length;
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        c.setFixedLengthStreamingMode(length);
        try (OutputStream out = c.getOutputStream()) {
            for (Object chunk : chunks) {
                if (chunk instanceof byte[]) out.write((byte[]) chunk);
                else writeFile(out, (FileBinary) chunk);
            }
        }
    }

    private void writeFile(OutputStream out, FileBinary binary) throws IOException {
        final OnUploadListener l = binary.listener;
        final int what = binary.what;
        if (l != null) Http.main(() -> l.onStart(what));
        long total = binary.file.length(), done = 0;
        int last = -1;
        try (InputStream in = new FileInputStream(binary.file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                final int progress = (int) (done * 100 / Math.max(total, 1));
                if (l != null && progress != last) Http.main(() -> l.onProgress(what, progress));
                last = progress;
            }
        } catch (IOException e) {
            if (l != null) Http.main(() -> l.onError(what, Http.error(e)));
            throw e;
        }
        if (l != null) Http.main(() -> l.onFinish(what));
    }
}
