/*
 * Adds presenter callbacks to IBaseManager's request methods: error info, list or single-object
 * results with an int code, and progress state.
 */
package com.evvatec.onedegreehoney.views.base;

import java.util.List;

/**
 * BasePresenter   扩展baseview
 */
public interface BasePresenter extends IBaseManager {
    //显示失败信息
    void showErrorInfo(int code, String result);

    void responseListSuc(List<BaseBean> t, int code);

    void responseObjSuc(BaseBean obj, int code);

    /**
     * 显示加载进度
     */
    void showProcess(boolean running);

}
