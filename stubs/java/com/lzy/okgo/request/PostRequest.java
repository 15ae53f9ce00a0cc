// Stand-in for OkGo 3.x (com.lzy.okgo.request.PostRequest): a POST request.
package com.lzy.okgo.request;

import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: the upJson text as application/json; else the params as a form, multipart/form-data
 * when a file param is present.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private String json;

    public PostRequest(String url) {
        super(url);
    }

    /** A null object sends no JSON; the params form (empty) is sent instead. */
    public PostRequest<T> upJson(JSONObject jsonObject) {
        this.json = jsonObject == null ? null : jsonObject.toString();
        return this;
    }

    @Override
    okhttp3.Request.Builder generateRequest(HttpUrl httpUrl) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : params.fileParamsMap.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(), RequestBody.create(mediaType, file.getValue()));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(httpUrl).post(body);
    }
}
