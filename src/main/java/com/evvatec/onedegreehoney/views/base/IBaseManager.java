/*
 * Declares the network request calls: each takes parameters, a java.lang.reflect.Type, a URL and
 * an int requestCode, with GET, POST, list, delete, upload and save variants.
 */
package com.evvatec.onedegreehoney.views.base;

import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

/**
 *  IBaseManager   //封装网络请求
 */
public interface IBaseManager {
    void queryGetHttpData(HttpParams parmas, final Type type, String url, final int requestCode);

    void queryGetListHttpData(HttpParams parmas, final Type type, String url, final int requestCode);

    void queryPostHttpData(HttpParams parmas, final Type type, String url, final int requestCode);

    void queryPostListHttpData(HttpParams parmas, final Type type, String url, final int requestCode);

    void deleteHttpData(HttpParams parmas, final Type type, String url, final int requestCode);

    void uploadHttpDtata(HttpParams parmas, final Type type, String url, final int requestCode);

    void saveHttpData(HttpParams parmas, final Type type, String url, final int requestCode);

    /**
     * The two bean variants take a BaseRequestBean in place of HttpParams.
     */
    void queryPostBeanHttpData(BaseRequestBean parmas, final Type type, String url, final int requestCode);

    void queryPostListBeanHttpData(BaseRequestBean parmas, final Type type, String url, final int requestCode);

}
