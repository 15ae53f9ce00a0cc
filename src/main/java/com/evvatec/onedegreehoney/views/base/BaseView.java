/*
 * Declares a view bound to a presenter of type T, with hooks to start loading data plus error,
 * result and progress callbacks matching BasePresenter's.
 */
package com.evvatec.onedegreehoney.views.base;

import java.util.List;

/**
 * BaseView
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
    void startData();
    void startHtppDtata();
    /**
     * 展示错误信息
     */
    public void showErrorInfo(int code, String result);
    public void responseListSuc(List<BaseBean> t, int code);
    public void responseObjSuc(BaseBean obj, int code);
    public void showProcess(boolean running);
}
