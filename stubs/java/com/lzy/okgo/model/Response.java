// Stand-in for OkGo 3.x (com.lzy.okgo.model.Response): the converted body handed to a callback.
package com.lzy.okgo.model;

/**
 * Result of one request. body() is null when the request failed before a body was read.
 */
public class Response<T> {

    /**
     * Holds only the body, while OkGo's Response also carries the exception and the raw response.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
