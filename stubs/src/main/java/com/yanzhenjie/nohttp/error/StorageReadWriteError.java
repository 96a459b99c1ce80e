// Stand-in for NoHttp's error class StorageReadWriteError (com.yanzhenjie.nohttp.error), raised by the stand-in's requests and downloads.
package com.yanzhenjie.nohttp.error;

public class StorageReadWriteError extends Exception {
    public StorageReadWriteError(String message, Throwable cause) { super(message, cause); }
}
