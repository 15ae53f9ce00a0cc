// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo): entry point of the HTTP requests, on OkHttp 3.12.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    /** 系统属性：设置时请求改发到此 scheme://host:port，路径和参数不变 */
    public static final String BASE_URL_PROPERTY = "okgo.baseUrl";

    private static final OkGo sInstance = new OkGo();

    /** 设置了 okgo.baseUrl 时，请求换成它的 scheme、host、port，路径和参数不变 */
    private final OkHttpClient mClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        okhttp3.Request request = chain.request();
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base != null && !base.isEmpty()) {
            HttpUrl baseUrl = HttpUrl.get(base);
            request = request.newBuilder().url(request.url().newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build()).build();
        }
        return chain.proceed(request);
    }).build();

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
