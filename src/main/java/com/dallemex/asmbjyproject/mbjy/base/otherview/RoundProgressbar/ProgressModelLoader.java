/*
 * Glide model loader that fetches a URL over HttpURLConnection, buffers the whole response in
 * memory and posts progress to a Handler after each chunk read. Glide calls loadData on a worker
 * thread and cleanup afterwards; cancel only sets a flag that the read loop checks.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.RoundProgressbar;

import android.os.Handler;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Glide 加载网络图片时报告下载进度：每读一段就给 handler 发 Message(what=1, arg1=已读字节, arg2=总字节)。
 * 服务器不给长度时不发进度（arg2 为 0 会让接收方除以零）。
 */
public class ProgressModelLoader implements StreamModelLoader<String> {
    private final Handler handler;

    public ProgressModelLoader(Handler handler) {
        this.handler = handler;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
        return new DataFetcher<InputStream>() {
            private volatile boolean cancelled;
            private HttpURLConnection connection;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                connection = (HttpURLConnection) new URL(model).openConnection();
                int total = connection.getContentLength();
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read = 0;
                // Checked before every read, so after cancel the loop ends at the next chunk and
                // the bytes collected so far are returned.
                for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        // For a 20000-byte body read in full 8192-byte chunks, arg1 goes 8192,
                        // 16384, 20000; chunks may be shorter, so the steps vary.
                        handler.obtainMessage(1, read, total).sendToTarget();
                    }
                }
                in.close();
                return new ByteArrayInputStream(out.toByteArray());
            }

            @Override
            public void cleanup() {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            @Override
            public String getId() {
                // The URL is the id, so Glide treats the same URL as the same image.
                return model;
            }

            @Override
            public void cancel() {
                cancelled = true;
            }
        };
    }
}
