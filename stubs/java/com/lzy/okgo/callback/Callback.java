// Stand-in for OkGo 3.x (com.lzy.okgo.callback.Callback): what a request reports to.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Called on the main thread: onSuccess or onError, then onFinish once. convertResponse runs on
 * the network thread and turns the HTTP response into the body type.
 */
public interface Callback<T> {

    /**
     * Lacks the library's onStart, onCacheSuccess and progress callbacks.
     */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
