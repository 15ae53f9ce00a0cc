// Stand-in for OkGo 3.x: the request base class behind GetRequest and PostRequest (the app never names it).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * Builds the request (tag, params, headers), sends it through OkHttp and posts the callbacks to
 * the main looper. HTTP 404 and 5xx count as errors, every other status as success.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    /**
     * Params and headers start empty here, while OkGo's constructor first copies in the common
     * params and headers set on OkGo.
     */
    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        // Replaces the held params outright, while OkGo merges the given ones into those already
        // held.
        this.params = params;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        // Replaces the held headers outright, while OkGo merges the given ones into those already
        // held.
        this.headers = headers;
        return (R) this;
    }

    /** The method and body of the request for this url. */
    abstract okhttp3.Request.Builder generateRequest(HttpUrl httpUrl);

    /**
     * Never calls the callback's onStart, unlike OkGo, which calls it on the main thread before
     * the request is sent.
     */
    public void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = generateRequest(HttpUrl.get(url)).tag(tag);
            for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            // 地址无法解析
            e.printStackTrace();
            deliver(handler, null, callback, false, null);
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, call, callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    T body = callback.convertResponse(response);
                    deliver(handler, call, callback, code != 404 && code < 500, body);
                } catch (Throwable e) {
                    deliver(handler, call, callback, false, null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** 回到主线程：onSuccess 或 onError，然后 onFinish；已取消的请求不回调 */
    private void deliver(Handler handler, final Call call, final Callback<T> callback, final boolean success, final T body) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (call != null && call.isCanceled()) return;
                try {
                    if (success) {
                        callback.onSuccess(new Response<>(body));
                    } else {
                        callback.onError(new Response<>(body));
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
