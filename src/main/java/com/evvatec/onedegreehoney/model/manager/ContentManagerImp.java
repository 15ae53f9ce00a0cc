/*
 * Runs every content request for a presenter: each method sends one HTTP call through HttpApi with
 * the stored Context and routes the outcome back to the presenter given at construction. The end
 * of a call, a single-bean result, a list result and an error each map to one presenter method,
 * and the caller's classType travels with every result so the presenter can tell which request it
 * answers. Methods whose names contain List pass false to HttpApi and forward list results to
 * responseListSuc; all the others pass true and drop list results. The upload method uses a form
 * post, the two query-get methods use GET, and the rest use POST.
 */
package com.evvatec.onedegreehoney.model.manager;

import android.content.Context;

import com.evvatec.onedegreehoney.utils.http.HttpApi;
import com.evvatec.onedegreehoney.utils.http.HttpCallBack;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseRequestBean;
import com.evvatec.onedegreehoney.views.base.IBaseManager;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 内容请求管理器，把网络结果回传给 presenter
 */
public class ContentManagerImp implements IBaseManager {

    /**
     * Passed unchanged to HttpApi on each request; it is never replaced after construction.
     */
    private Context mContext;
    /**
     * Receives every callback; ContentPresenterImp builds this manager with itself as this
     * argument, so results go straight back to it.
     */
    private IHomeContentContract.Presenter presenter;

    public ContentManagerImp(Context context, IHomeContentContract.Presenter presenter) {
        this.presenter = presenter;
        this.mContext = context;
    }

    /**
     * POST with HttpParams whose outcome may be one bean or a list; both success overloads are
     * forwarded, each tagged with classType.
     */
    @Override
    public void queryPostListHttpData(HttpParams params, Type type, String url, int classType) {
        HttpApi.httpPost(mContext, url, params, type, false, new HttpCallBack() {
            @Override
            public void onFinished() {
                // Hides the progress indicator through the presenter; nothing in this class turns
                // it on, so showing it is left to the caller.
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                // classType is a method parameter captured by this anonymous class, which Java
                // allows because it is never reassigned.
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {
                presenter.responseListSuc(dataBean, classType);
            }

            @Override
            public void onErrorCode(int code, String err) {
                // The error code and message from HttpApi are passed on unchanged.
                presenter.showErrorInfo(code, err);
            }
        });
    }

    @Override
    public void queryPostHttpData(HttpParams params, Type type, String url, int classType) {
        // Passes true, unlike the list variants, and forwards only the single-bean result.
        HttpApi.httpPost(mContext, url, params, type, true, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            // Left empty, so a list result for this request reaches no presenter method.
            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {

            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }

    @Override
    public void saveHttpData(HttpParams params, Type type, String url, int classType) {
        // Same flow as queryPostHttpData; its responses are told apart from those of other
        // requests only by classType.
        HttpApi.httpPost(mContext, url, params, type, true, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {

            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }

    @Override
    public void queryPostBeanHttpData(BaseRequestBean bean, Type type, String url, int classType) {
        // Sends a BaseRequestBean instead of HttpParams, using the bean overload of httpPost; only
        // a single-bean result is forwarded.
        HttpApi.httpPost(mContext, url, bean, type, true, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {

            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }


    @Override
    public void queryPostListBeanHttpData(BaseRequestBean bean, Type type, String url, int classType) {
        // Bean-bodied counterpart of queryPostListHttpData: passes false and forwards both single
        // and list results.
        HttpApi.httpPost(mContext, url, bean, type, false, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {
                presenter.responseListSuc(dataBean, classType);
            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }


    @Override
    public void deleteHttpData(HttpParams params, Type type, String url, int classType) {
        // Identical in flow to saveHttpData; only the url and classType chosen by the caller set
        // it apart.
        HttpApi.httpPost(mContext, url, params, type, true, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {

            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }

    @Override
    public void uploadHttpDtata(HttpParams params, Type type, String url, int classType) {
        // The only call here to httpFormPost rather than httpPost, with true and single-bean
        // forwarding.
        HttpApi.httpFormPost(mContext, url, params, type, true, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {

            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }

    @Override
    public void queryGetHttpData(HttpParams params, Type type, String url, int classType) {
        // Sends a GET through httpGet; only the single-bean result is forwarded.
        HttpApi.httpGet(mContext, url, params, type, true, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {

            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }

    @Override
    public void queryGetListHttpData(HttpParams params, Type type, String url, int classType) {
        // GET counterpart of queryGetHttpData that passes false and also forwards list results.
        HttpApi.httpGet(mContext, url, params, type, false, new HttpCallBack() {
            @Override
            public void onFinished() {
                presenter.showProcess(false);
            }

            @Override
            public void onSuccess(String result, BaseBean dataBean) {
                presenter.responseObjSuc(dataBean, classType);
            }

            @Override
            public void onSuccess(String result, List<BaseBean> dataBean) {
                presenter.responseListSuc(dataBean, classType);
            }

            @Override
            public void onErrorCode(int code, String err) {
                presenter.showErrorInfo(code, err);
            }
        });
    }

}
