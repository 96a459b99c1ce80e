// Stand-in for NoHttp's error class ServerError (com.yanzhenjie.nohttp.error), raised by the stand-in's requests and downloads.
package com.yanzhenjie.nohttp.error;

public class ServerError extends Exception {
    public ServerError(String message, Throwable cause) { super(message, cause); }
}
