/*
 * Lists the articles a user has published, one per row, paged from the personal publish endpoint
 * with type 1. setListener wires pull-to-refresh and load-more and also sends the first request.
 * startHtppDtata hands each query to mPresenter, and the parsed HomeActiclePro returns through
 * responseObjSuc. That method clears or appends to infoBeansForAll, which the adapter displays.
 * Tapping a row opens the article's detail screen.
 */
package com.evvatec.onedegreehoney.views.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.model.entity.home.article.HomeActiclePro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class PersonHomePageArticleFragment extends BaseFragment implements IHomeContentContract.View {
    @BindView(R.id.infos_rv_list)
    RecyclerView infos_rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private InfoRVAdapter infoRVAdapter;
    private String type;
    private int mUserId;

    /**
     * Shared by reference with the adapter; it is only cleared and appended, never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<ActiclePro> infoBeansForAll = new ArrayList<>();
    /**
     * Next page to request. It advances only when a reply has rows, and a value of 1 at reply time
     * clears the old rows.
     */
    private int pageIndex = 1;
    private int pageSize = 10 ;

    /**
     * The userId stored here becomes the otherUserId filter, but only when it is positive.
     */
    public static PersonHomePageArticleFragment newInstance(String type, int userId) {
        PersonHomePageArticleFragment fragment = new PersonHomePageArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_home_page_article, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initData() {
        mContext = getActivity();
        // Fails with a null pointer if the fragment was not built through newInstance, since
        // getArguments() is then null.
        type = getArguments().getString("type");
        mUserId = getArguments().getInt("userId");
        initBarsRVView();
    }
    private void initBarsRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        infos_rv_list.setLayoutManager(linearLayoutManager);
        infoRVAdapter = new InfoRVAdapter(infoBeansForAll);
        infos_rv_list.setAdapter(infoRVAdapter);

        infoRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes infoBeansForAll directly because the adapter wraps that same list.
            ActiclePro acticlePro = infoBeansForAll.get(position);
            Intent intent = new Intent(getActivity(), InfoDetailsActivity.class);
            // Extras are looked up by exact key, so a renamed key must be changed where it is read
            // as well.
            intent.putExtra("REQUEST_CODE_ID", acticlePro.getId());
            intent.putExtra("REQEUST_CODE_TITLE", acticlePro.getTitle());
            startActivity(intent);
        });
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void setListener() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting first makes the reply be treated as page 1, which replaces the list.
                pageIndex = 1;
                startHtppDtata();
            }
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Repeats the current page when the last reply was empty, because pageIndex only
                // moves on non-empty pages.
                startHtppDtata();
            }
        });
        // Initial load happens here, once, unlike the circle grid, which reloads on every resume.
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {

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
        // Called for any reply, before the request code is checked.
        showLoaddingView(loading_layout,refreshLayout);
        if(PresenterUtil.GET_HOMELIST_CODE == code){
            HomeActiclePro homeActiclePro= (HomeActiclePro) baseBean;
            List<ActiclePro> list = homeActiclePro.getRows();
            // Trace: with pageIndex at 1, a 10-row page clears the list, adds 10 rows and sets
            // pageIndex to 2, so the next load-more appends page 2.
            if(pageIndex==1){
                infoBeansForAll.clear();
            }
            // An empty page changes nothing, and pageIndex stays where it is.
            if (list.size()>0){
                pageIndex++;
                infoBeansForAll.addAll(list);
            }
            infoRVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Ends both indicators regardless of show; the null check guards calls made while the view
        // is unbound.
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
        // Type 1 selects articles on this endpoint; the video list uses type 2. The user filter is
        // sent as otherUserId.
        params.put("type",1);
        params.put("page",pageIndex);
        params.put("pageSize",pageSize);
        if(mUserId>0){
            params.put("otherUserId",mUserId);
        }
        // The body is parsed as HomeActiclePro, which responseObjSuc casts to, and the reply is
        // tagged with GET_HOMELIST_CODE.
        mPresenter.queryGetHttpData(params, new TypeReference<HomeActiclePro>() {
        }.getType(), "http://api.sample.example/miwebproj/api/general/personal_publish", PresenterUtil.GET_HOMELIST_CODE);
    }
}
