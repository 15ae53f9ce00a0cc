/*
 * Presenter that sits between a home-content view and ContentManagerImp: request methods called on
 * it are handed straight to the manager, and the manager's callbacks are handed straight to the
 * view. It creates its own manager in the constructor and passes itself in, so it both sends each
 * request and receives its outcome. The view must be given at construction, since every callback
 * reads mView and the constructor calls setPresenter on it at once. It keeps no state beyond these
 * two references and changes no data on the way through.
 */
package com.evvatec.onedegreehoney.present;

import android.content.Context;

import com.evvatec.onedegreehoney.model.manager.ContentManagerImp;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseRequestBean;
import com.evvatec.onedegreehoney.views.base.IBaseManager;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;
import java.util.List;

public class ContentPresenterImp implements IHomeContentContract.Presenter {
    private IHomeContentContract.View mView;
    private IBaseManager contentManagerImp;

    public ContentPresenterImp(Context context, IHomeContentContract.View view) {

        // Built before mView is set; ContentManagerImp only stores the reference, so no callback
        // can reach the view yet.
        contentManagerImp = new ContentManagerImp(context, this);
        // view must be non-null: setPresenter below runs whether or not this check passed.
        if (view != null) {
            this.mView = view;
        }
        mView.setPresenter(this);
    }

    /**
     * Each request method here only delegates; classType passes through untouched and comes back
     * in responseObjSuc or responseListSuc.
     */
    @Override
    public void queryPostListHttpData(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.queryPostListHttpData(params, type, url, classType);
    }

    @Override
    public void queryPostHttpData(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.queryPostHttpData(params, type, url, classType);
    }

    @Override
    public void saveHttpData(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.saveHttpData(params, type, url, classType);
    }

    @Override
    public void deleteHttpData(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.deleteHttpData(params, type, url, classType);
    }


    @Override
    public void uploadHttpDtata(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.uploadHttpDtata(params, type, url, classType);
    }


    @Override
    public void queryGetHttpData(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.queryGetHttpData(params, type, url, classType);

    }

    @Override
    public void queryGetListHttpData(HttpParams params, Type type, String url, int classType) {
        contentManagerImp.queryGetListHttpData(params, type, url, classType);
    }

    /**
     * Callback from the manager: forwards list results with the same classType the request
     * carried.
     */
    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        mView.responseListSuc(baseBean, code);
    }

    @Override
    public void responseObjSuc(BaseBean dataBean, int code) {
        mView.responseObjSuc(dataBean, code);
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        mView.showErrorInfo(code, devMsg);
    }

    /**
     * ContentManagerImp only ever calls this with false; the value is forwarded as given.
     */
    @Override
    public void showProcess(boolean showProcess) {
        mView.showProcess(showProcess);
    }

    /**
     * Bean-bodied requests go to the same manager, which uses the bean overload of
     * HttpApi.httpPost.
     */
    @Override
    public void queryPostBeanHttpData(BaseRequestBean bean, Type type, String url, int classType) {
        contentManagerImp.queryPostBeanHttpData(bean, type, url, classType);
    }

    @Override
    public void queryPostListBeanHttpData(BaseRequestBean bean, Type type, String url, int classType) {
        contentManagerImp.queryPostListBeanHttpData(bean, type, url, classType);

    }
}
