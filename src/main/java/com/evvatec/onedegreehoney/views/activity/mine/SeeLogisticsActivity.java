/*
 * Shows logistics details as a vertical RecyclerView list, with an inflated
 * head_seelogistics_layout view above the list items. initData has to inflate the header before it
 * builds the list, because initRecyclerView hands headerView to the adapter's addHeaderView. The
 * adapter is built on the logisticsBeans list instance held in this activity.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.LogisticsBean;
import com.evvatec.onedegreehoney.views.activity.adapter.SeeLogisticsAdapter;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看物流
 */
public class SeeLogisticsActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private View headerView;
    /**
     * Created with the activity object, so it exists before initRecyclerView adds to it and passes
     * it to the adapter.
     */
    private List<LogisticsBean> logisticsBeans=new ArrayList<>();
    SeeLogisticsAdapter adapter;
    @Override
    protected String getActivityTitle() {
        return "物流详情";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_see_logistics;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: if these two calls were swapped, addHeaderView would receive a null
        // header.
        initHeaderView();
        initRecyclerView();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A fixed size lets RecyclerView skip measuring itself again when items change. Turning
        // nested scrolling off keeps the list out of nested scrolling with its parents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        //todo 集合需要赋值
        logisticsBeans.add(null);
        logisticsBeans.add(null);
         adapter = new SeeLogisticsAdapter(logisticsBeans);
        adapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
    }

    private void initHeaderView() {
        // With no parent, the layout_ attributes on the root of head_seelogistics_layout do not
        // become layout params of the inflated view.
        headerView = getLayoutInflater().inflate(R.layout.head_seelogistics_layout, null, false);
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void showProcess(boolean pull) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int type) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int type) {

    }

    @Override
    public void showErrorInfo(int code, String msg) {

    }
}
