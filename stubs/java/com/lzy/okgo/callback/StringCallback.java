// Stand-in for OkGo 3.x (com.lzy.okgo.callback.StringCallback): a callback whose body is the text.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Hands the response body over as a String.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void onFinish() {
    }
}
