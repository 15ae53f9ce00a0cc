// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo): entry point of the HTTP requests, on OkHttp 3.12.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    /** 系统属性：设置时请求改发到此 scheme://host:port，路径和参数不变 */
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

    /** 取消此 tag 的请求; 已取消的请求不回调 */
    public void cancelTag(Object tag) {
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
