// Stand-in for NoHttp's error class StorageSpaceNotEnoughError (com.yanzhenjie.nohttp.error), raised by the stand-in's requests and downloads.
package com.yanzhenjie.nohttp.error;

public class StorageSpaceNotEnoughError extends Exception {
    public StorageSpaceNotEnoughError(String message, Throwable cause) { super(message, cause); }
}
