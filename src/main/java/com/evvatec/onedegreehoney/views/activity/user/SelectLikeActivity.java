/*
 * Shows the label categories the server returns as a three-column grid of checkable cells and
 * submits the chosen label ids for the current user. infoRecommendsForAll is the list the adapter
 * draws and also holds each item's checked state, so tapping a cell flips its flag and submitting
 * reads the same flags back. setListener starts the label fetch, and the result comes back through
 * responseListSuc. The next button runs updateUser, which builds mListLable and posts it; a
 * GET_CODE reply through responseObjSuc shows a toast, posts EXIT_PAGE and SELECT_DATA events and
 * closes the screen. Skip posts only EXIT_PAGE and closes.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SelectLikeBean;
import com.evvatec.onedegreehoney.model.entity.home.UptateUserLableRequest;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.LoginSelectLikeAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SelectLikeActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.next_btn)
    Button next_btn;
    @BindView(R.id.skip_tv)
    TextView skip_tv;

    private LoginSelectLikeAdapter loginSelectLikeAdapter;

    /**
     * The adapter is given this exact list instance, so responseListSuc changes it in place with
     * clear and addAll instead of replacing it. Each item's checked flag is the only record of
     * what the user selected.
     */
    private List<SelectLikeBean> infoRecommendsForAll = new ArrayList<>();
    private Context mContext;

    /**
     * Ids of the checked labels. getListLableId rebuilds it from scratch before every submit, so
     * it never carries ids from an earlier attempt.
     */
    private List<Integer> mListLable;

    @Override
    protected String getActivityTitle() {
        return "选择偏好";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_like;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        mListLable = new ArrayList<>();
        // Three cells per row; the number of rows follows from the item count, for example 10
        // labels give 4 rows with one cell in the last row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        loginSelectLikeAdapter = new LoginSelectLikeAdapter(infoRecommendsForAll);
        mRecyclerView.setAdapter(loginSelectLikeAdapter);

        loginSelectLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped item's flag, so tapping the same cell twice returns it to
                // unchecked.
                if (infoRecommendsForAll.get(position).isChecked()) {
                    infoRecommendsForAll.get(position).setChecked(false);
                } else {
                    infoRecommendsForAll.get(position).setChecked(true);
                }
                // Rebinds every cell so the changed checked state is redrawn; without this call
                // the flag changes but the grid does not show it.
                loginSelectLikeAdapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    protected void setListener() {

        // Starts the label fetch as soon as listeners are set up; it uses mPresenter, so the
        // presenter must already be stored through setPresenter by this point.
        getUserLableList();

        next_btn.setOnClickListener(this);
        skip_tv.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.next_btn:
                updateUser();
                break;
            case R.id.skip_tv:
                // Leaves without saving labels; an empty UserPro is posted only as the event
                // payload for the EXIT_PAGE tag.
                EventBus.getDefault().post(new UserPro(), "EXIT_PAGE");
                finish();
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

        // Only the label-list request uses CONTENT_GRT_LIST, so other list replies are ignored
        // here.
        if (code == PresenterUtil.CONTENT_GRT_LIST) {
            // Clearing before adding means a repeated fetch replaces the grid contents instead of
            // appending duplicates.
            infoRecommendsForAll.clear();
            ObjectToInfoUtil<SelectLikeBean> listobj = new ObjectToInfoUtil<SelectLikeBean>();
            List<SelectLikeBean> list = listobj.getList(baseBean);
            if (list != null) {
                infoRecommendsForAll.addAll(list);
                loginSelectLikeAdapter.notifyDataSetChanged();
            }
        }


    }


    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Reached after the label submission in updateUser, which posts with GET_CODE.
        if (PresenterUtil.GET_CODE == code) {
            ToastUtil.TextToast(mContext, "提交成功");
            EventBus.getDefault().post(new UserPro(), "EXIT_PAGE");
            EventBus.getDefault().post(new UserPro(), "SELECT_DATA");
            finish();

        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
    }

    @Override
    public void showProcess(boolean show) {
    }

    @Override
    public void startData() {
    }

    @Override
    public void startHtppDtata() {
        // Sends the request only when a stored user is found; otherwise nothing is requested.
        UserPro userPro = UserDataUtil.getUser(mContext);
        if (userPro != null) {
            HttpParams httpParams = new HttpParams();
            String url = "http://www.app.example/miwebproj/api/label/tree";
            mPresenter.queryPostHttpData(httpParams, new TypeReference<UserPro>() {
            }.getType(), url, PresenterUtil.GET_CODE);
        }


    }

    /**
     * Collects the checked ids first. For example, if the items with ids 3 and 7 are checked, lids
     * becomes [3, 7]. When nothing is checked, it shows a toast and sends nothing. A request also
     * needs a stored user, and a loading dialog is shown before the post is sent.
     */
    private void updateUser() {

        getListLableId();
        if (mListLable.size() == 0) {
            ToastUtil.TextToast(mContext, "请选择");
        } else {
            UserPro userPro = UserDataUtil.getUser(mContext);
            if (userPro != null) {

                DialogUtil.ShowDialogLiading(mContext, false);
                UptateUserLableRequest uptateUserLableRequest = new UptateUserLableRequest();
                uptateUserLableRequest.setLids(mListLable);
                mPresenter.queryPostBeanHttpData(uptateUserLableRequest, new TypeReference<UserPro>() {
                }.getType(), "http://www.app.example/miwebproj/api/auth/alter", PresenterUtil.GET_CODE);
            }
        }
    }

    /**
     * No stored-user check here, unlike updateUser, so the list is requested even without a user.
     */
    private void getUserLableList() {

        HttpParams httpParams = new HttpParams();
        mPresenter.queryPostListHttpData(httpParams, new TypeReference<List<SelectLikeBean>>() {
        }.getType(), "http://www.app.example/miwebproj/api/label/tree", PresenterUtil.CONTENT_GRT_LIST);


    }

    /**
     * Walks the grid list in display order and keeps the ids of checked items. A list with no
     * checked items leaves mListLable empty, which updateUser treats as "nothing selected".
     */
    private void getListLableId() {
        mListLable.clear();
        if (infoRecommendsForAll != null) {
            for (SelectLikeBean selectLikeBean :
                    infoRecommendsForAll) {
                if (selectLikeBean.isChecked()) {
                    mListLable.add(selectLikeBean.getId());
                }
            }
        }
    }
}
