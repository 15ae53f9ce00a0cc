/*
 * Shows a paged, pull-to-refresh list of circles loaded from a server and hands the one the user
 * taps back to the screen that opened it. setListener connects refresh and load-more to
 * startHtppDtata and sends the first request. The presenter delivers each result to responseObjSuc
 * under GET_HOMELIST_CODE, which fills circlesForAll, the list the adapter draws. pageIndex is
 * shared state: a refresh sets it to 1 so the next response replaces the list, and each non-empty
 * response moves it forward so load-more asks for the following page. showProcess closes both the
 * refresh and the load-more indicators.
 */
package com.evvatec.onedegreehoney.views.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.model.entity.home.CircleBeanPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.CircleRVAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * describe:选择圈子 界面
 */

public class SelectCircleActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    /**
     * Intent extra key under which the chosen CircleBean is returned, so the caller must read the
     * result with this same key.
     */
    public static final String REQUEST_TENTENT_COD_CIRCLEDATA = "REQUEST_TENTENT_COD_CIRCLEDATA";
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.circles_rv_list)
    RecyclerView circles_rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Backing list given to the adapter; it is changed in place, and notifyDataSetChanged runs
     * after each change.
     */
    private List<CircleBean> circlesForAll = new ArrayList<>();
    private CircleRVAdapter circleRVAdapter;
    /**
     * pageIndex is the page the next request asks for, starting at 1; pageSize is the number of
     * rows asked for per page.
     */
    private int pageIndex = 1,pageSize =10;

    @Override
    protected String getActivityTitle() {
        return "选择圈子";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_select_circle;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        initRVView();
    }

    @Override
    protected void setListener() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes responseObjSuc clear circlesForAll before adding
                // rows, so a refresh replaces the list instead of appending to it.
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more sends pageIndex as the last non-empty response left it; after an empty
                // page it has not moved, so the same page is asked for again.
                startHtppDtata();
            }
        });
        // First load, with pageIndex still 1.
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {

    }

    private void initRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        circles_rv_list.setLayoutManager(linearLayoutManager);
        circles_rv_list.setHasFixedSize(true);
        circles_rv_list.setNestedScrollingEnabled(false);

        circleRVAdapter = new CircleRVAdapter(circlesForAll);
        circleRVAdapter.openLoadAnimation();
        // position indexes circlesForAll directly because the adapter was built on that same list.
        circleRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            CircleBean circleBean = circlesForAll.get(position);
            Intent intent = new Intent();
            intent.putExtra(REQUEST_TENTENT_COD_CIRCLEDATA,circleBean);
            // The caller must match result code 200 to receive the chosen circle.
            setResult(200,intent);
            finish();
        });
        circles_rv_list.setAdapter(circleRVAdapter);
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Responses with any other code are ignored here.
        if (PresenterUtil.GET_HOMELIST_CODE == code) {
            showLoaddingView(loading_layout, refreshLayout);
            CircleBeanPo circleBeanPo = (CircleBeanPo) baseBean;
            List<CircleBean> list = circleBeanPo.getRows();
            // Example: after two full pages pageIndex is 3, a refresh sets it to 1, and the
            // response to that request empties the list before its rows are added.
            if (pageIndex == 1) {//重新获取数据
                circlesForAll.clear();
            }
            // Only a non-empty page moves the index forward: page 1 with 10 rows gives a list of
            // 10 and pageIndex 2, while null or empty rows change neither.
            if (list != null && list.size() > 0) {
                pageIndex++;
                circlesForAll.addAll(list);
            }

            circleRVAdapter.notifyDataSetChanged();

            // The empty-state label shows only when nothing at all is loaded, for example when a
            // refresh returns no rows.
            if (circlesForAll.size() == 0){
                tv_nodata.setVisibility(View.VISIBLE);
            } else {
                tv_nodata.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Both indicators are finished whatever the value of show; the null check covers the case
        // where the bound view is already gone.
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        // The current pageIndex goes out as page; the response is parsed as CircleBeanPo and
        // tagged GET_HOMELIST_CODE, the code responseObjSuc checks.
        HttpParams params = new HttpParams();
        params.put("page",pageIndex);
        params.put("pageSize",pageSize);
        mPresenter.queryGetHttpData(params,
                new TypeReference<CircleBeanPo>() {
                }.getType(),
                "http://www.circles.example/miwebproj/api/circle/mgr/list",
                PresenterUtil.GET_HOMELIST_CODE);
    }
}
