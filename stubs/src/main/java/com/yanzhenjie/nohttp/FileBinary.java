// Stand-in for NoHttp's FileBinary (com.yanzhenjie.nohttp): a file sent as a multipart part, with an optional upload listener.
package com.yanzhenjie.nohttp;

import java.io.File;

public class FileBinary {
    public final File file;
    public int what;
    public OnUploadListener listener;

    public FileBinary(File file) { this.file = file; }

    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.listener = listener;
    }
}
