// Stand-in for NoHttp's DownloadRequest (com.yanzhenjie.nohttp.download): fetches a URL into folder/fileName through
// a ".nohttp" part file (resumed with a Range header when isRange), keeping an existing file unless deleteOld.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Http;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

public class DownloadRequest {
    private final String url, dir, fileName;
    private final boolean isRange, deleteOld;
    volatile boolean started;
    private volatile boolean finished, canceled;

    public DownloadRequest(String url, String dir, String fileName, boolean isRange, boolean deleteOld) {
        this.url = url;
        this.dir = dir;
        this.fileName = fileName;
        this.isRange = isRange;
        this.deleteOld = deleteOld;
    }

    public boolean isStarted() { return started; }

    public boolean isFinished() { return finished; }

    public void cancel() { canceled = true; }

    void run(final int what, final DownloadListener l) {
        try {
            final String path = download(what, l);
            if (path == null) {
                Http.main(() -> l.onCancel(what));
            } else {
                finished = true;
                Http.main(() -> l.onFinish(what, path));
            }
        } catch (Exception e) {
            final Exception error = Http.error(e);
            Http.main(() -> l.onDownloadError(what, error));
        } finally {
            started = false;
        }
    }

    /** The saved file's path, or null when canceled. */
    private String download(final int what, final DownloadListener l) throws Exception {
        File folder = new File(dir), target = new File(folder, fileName), part = new File(folder, fileName + ".nohttp");
        if (target.exists() && !deleteOld) return target.getAbsolutePath();
        if (!folder.isDirectory() && !folder.mkdirs()) throw new StorageReadWriteError("cannot create " + folder, null);
        target.delete();
        if (!isRange) part.delete();
        long before = part.length();
        Map<String, String> range = before > 0 ? Collections.singletonMap("Range", "bytes=" + before + "-") : Collections.emptyMap();
        HttpURLConnection c = Http.open(url, range);
        if (c.getResponseCode() >= 400) Http.read(c);
        final boolean resume = c.getResponseCode() == 206;
        final long start = resume ? before : 0, length = c.getContentLengthLong(), all = length < 0 ? 0 : start + length;
        if (length > 0 && folder.getUsableSpace() < length) throw new StorageSpaceNotEnoughError("no space for " + length + " bytes", null);
        final Headers headers = new Headers(c.getHeaderFields());
        Http.main(() -> l.onStart(what, resume, start, headers, all));
        long count = start, begin = System.currentTimeMillis();
        int last = -1;
        OutputStream out;
        try {
            out = new FileOutputStream(part, resume);
        } catch (IOException e) {
            throw new StorageReadWriteError(e.getMessage(), e);
        }
        try (InputStream in = c.getInputStream(); OutputStream o = out) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                if (canceled) return null;
                try {
                    o.write(buf, 0, n);
                } catch (IOException e) {
                    throw new StorageReadWriteError(e.getMessage(), e);
                }
                count += n;
                final int progress = all > 0 ? (int) (count * 100 / all) : 0;
                final long done = count, speed = (count - start) * 1000 / Math.max(1, System.currentTimeMillis() - begin);
                if (progress != last) Http.main(() -> l.onProgress(what, progress, done, speed));
                last = progress;
            }
        }
        if (!part.renameTo(target)) throw new StorageReadWriteError("cannot write " + target, null);
        return target.getAbsolutePath();
    }
}
