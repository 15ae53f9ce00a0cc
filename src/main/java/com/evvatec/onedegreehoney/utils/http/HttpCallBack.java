/*
 * Callback contract for HttpApi. Subclasses must handle both onSuccess forms, onErrorCode and
 * onFinished. HttpApi calls only those, onFailure and onNetWorkError; the other hooks are empty
 * defaults.
 */
package com.evvatec.onedegreehoney.utils.http;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

public abstract class HttpCallBack {

    public void onStart() {
    }

    //请求成功
    public abstract void onSuccess(String data,BaseBean object);
    //请求成功
    public abstract void onSuccess(String data, List<BaseBean> objectList);
    //请求失败
    public void onFailure() {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onVerificationFailure() {
    }




    public abstract void onErrorCode(int code, String message);

    public abstract void onFinished();

    public void onNetWorkError() {
    }
}
