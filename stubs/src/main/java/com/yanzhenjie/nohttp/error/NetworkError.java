// Stand-in for NoHttp's error class NetworkError (com.yanzhenjie.nohttp.error), raised by the stand-in's requests and downloads.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {
    public NetworkError(String message, Throwable cause) { super(message, cause); }
}
