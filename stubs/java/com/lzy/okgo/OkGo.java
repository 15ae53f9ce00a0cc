// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo): entry point of the HTTP requests, on OkHttp 3.12.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Makes GET and POST requests that run on OkHttp and answer on the main thread.
 * When the system property {@value #BASE_URL_PROPERTY} is set (e.g. {@code http://127.0.0.1:8080}),
 * every request goes to that scheme, host and port instead of its own; path and query are kept.
 */
public class OkGo {

    /** 系统属性：基地址（scheme://host:port），请求时读取 */
    public static final String BASE_URL_PROPERTY = "okgo.baseUrl";

    private static final OkGo sInstance = new OkGo();

    private final OkHttpClient mClient = new OkHttpClient();

    public static OkGo getInstance() {
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * Cancels every queued or running request made with this tag; a cancelled request calls
     * none of its callbacks.
     */
    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
