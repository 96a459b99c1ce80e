// Stand-in for NoHttp's error class TimeoutError (com.yanzhenjie.nohttp.error), raised by the stand-in's requests and downloads.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {
    public TimeoutError(String message, Throwable cause) { super(message, cause); }
}
