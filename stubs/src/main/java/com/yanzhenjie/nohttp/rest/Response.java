// Stand-in for NoHttp's Response (com.yanzhenjie.nohttp.rest): the body of a finished request, or the error it met.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final String url;
    private final T result;
    private final Exception exception;
    private final Object tag;

    public Response(String url, T result, Exception exception, Object tag) {
        this.url = url;
        this.result = result;
        this.exception = exception;
        this.tag = tag;
    }

    public T get() { return result; }

    /** The tag that the request was given. */
    public Object getTag() { return tag; }

    public Exception getException() { return exception; }

    @Override
    public String toString() {
        return url + " -> " + (exception != null ? exception : result);
    }
}
