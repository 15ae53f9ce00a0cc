// Stand-in for OkGo 3.x (com.lzy.okgo.request.GetRequest): a GET request.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * GET: the params are appended to the query string.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    okhttp3.Request.Builder generateRequest(HttpUrl httpUrl) {
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new okhttp3.Request.Builder().url(urlBuilder.build()).get();
    }
}
