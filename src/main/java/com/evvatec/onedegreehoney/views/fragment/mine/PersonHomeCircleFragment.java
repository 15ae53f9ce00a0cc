/*
 * Shows a user's learning circles in a four-column grid and pages through them from the server.
 * startHtppDtata builds each request from the shared pageIndex and pageSize and hands it to
 * mPresenter. The parsed CircleBeanPo comes back through responseObjSuc, which clears or appends
 * to personDynamicsForAll, the same list the adapter draws from. Page 1 is fetched on every
 * onResume and on pull-to-refresh, while load-more asks for whatever page pageIndex holds.
 */
package com.evvatec.onedegreehoney.views.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.model.entity.home.CircleBeanPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.PersonDynamicRVAdapter;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人主页学习圈
 */
public class PersonHomeCircleFragment extends BaseFragment implements IHomeContentContract.View{

    @BindView(R.id.person_dynamics_rv_list)
    RecyclerView person_dynamics_rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String type;
    private int mUserId;
    private PersonDynamicRVAdapter personDynamicRVAdapter;
    /**
     * Backing list handed to the adapter by reference; it is never replaced, only cleared and
     * appended, then notifyDataSetChanged redraws the grid.
     */
    private List<CircleBean> personDynamicsForAll = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It advances only when a reply brings rows, and a value
     * of 1 at reply time tells responseObjSuc to drop the old rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10 ;

    /**
     * initData reads the type and userId back from the arguments Bundle. A userId of 0 or less
     * makes startHtppDtata leave out the userId filter.
     */
    public static PersonHomeCircleFragment newInstance(String type, int userId) {
        PersonHomeCircleFragment fragment = new PersonHomeCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_home_circle, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void getContentPresenterImp() {
        // No reference is kept here; mPresenter is only assigned through setPresenter.
        new ContentPresenterImp(mContext, this);
    }
    @Override
    public void initData() {
        mContext = getActivity();
        // Expects creation through newInstance; without arguments getArguments() returns null.
        type = getArguments().getString("type");
        mUserId = getArguments().getInt("userId");
        initBarsRVView();
    }

    @Override
    protected void setListener() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting before the request makes the reply count as page 1, so it replaces the
                // list instead of appending to it.
                pageIndex = 1;
                startHtppDtata();
            }
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // After a reply with rows this asks for the following page; after an empty reply
                // it asks for the same page again.
                startHtppDtata();
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the grid is re-fetched from page 1 and
        // replaced each time the fragment comes back into view.
        pageIndex = 1;
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {

    }

    private void initBarsRVView() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        person_dynamics_rv_list.setLayoutManager(manager);
        personDynamicRVAdapter = new PersonDynamicRVAdapter(personDynamicsForAll);
        personDynamicRVAdapter.openLoadAnimation();
        person_dynamics_rv_list.setAdapter(personDynamicRVAdapter);
        personDynamicRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes personDynamicsForAll directly, which holds because the adapter was
            // built on this same list.
            CircleBean circleBean = personDynamicsForAll.get(position);
            Intent intent = new Intent(getActivity(), CircleHomepageActivity.class);
            intent.putExtra("INTENT_REQUEST_CODE_ID",circleBean.getId());
            intent.putExtra("INTENT_REQUEST_CODE_TITLE",circleBean.getCircleName());
            startActivity(intent);
        });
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
        // Replies tagged with other request codes are ignored.
        if(PresenterUtil.GET_HOMELIST_CODE == code){
            CircleBeanPo circleBeanPo= (CircleBeanPo) baseBean;
            List<CircleBean> list = circleBeanPo.getRows();
            // Trace with the default of 1: a first page of 10 rows clears the list, adds 10 rows
            // and moves pageIndex to 2. The next load-more then requests page 2, and its rows are
            // appended.
            if(pageIndex==1){
                personDynamicsForAll.clear();
            }
            // An empty page leaves both the list and pageIndex unchanged.
            if (list.size()>0){
                pageIndex++;
                personDynamicsForAll.addAll(list);
            }
            personDynamicRVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Both the refresh and load-more indicators are ended whatever show is. The null check
        // covers calls that arrive while the views are unbound.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        HttpParams params = new HttpParams();
        // The query carries page and pageSize, plus userId only when a positive id was passed.
        params.put("page",pageIndex);
        params.put("pageSize",pageSize);
        if(mUserId>0){
            params.put("userId",mUserId);
        }
        // The TypeReference tells the presenter to parse the body as CircleBeanPo, the type
        // responseObjSuc casts to. GET_HOMELIST_CODE tags the reply so that method can recognise
        // it.
        mPresenter.queryGetHttpData(params, new TypeReference<CircleBeanPo>() {
        }.getType(), "http://api.sample.example/miwebproj/api/circle/user/circlelist", PresenterUtil.GET_HOMELIST_CODE);
    }
}
