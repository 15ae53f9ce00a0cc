/*
 * Lists the videos a user has published, paged from the same personal publish endpoint as the
 * article list but with type 2. initBarsRVView sets up the list and row clicks. setListener
 * attaches refresh and load-more handlers that call startHtppDtata and also sends the first
 * request. Each parsed VideoHomePro page comes back to responseObjSuc, which merges it into
 * videosForAll, the list the adapter shows.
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
import com.evvatec.onedegreehoney.model.entity.home.VideoBean;
import com.evvatec.onedegreehoney.model.entity.home.VideoHomePro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.VideoRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class PersonHomeVideoFragment extends BaseFragment implements IHomeContentContract.View{
    @BindView(R.id.videos_rv_list)
    RecyclerView videos_rv_list;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String type;
    private int mUserId;

    private VideoRVAdapter videoRVAdapter;
    /**
     * Backing list passed to the adapter by reference; it is cleared and appended in place and
     * never reassigned.
     */
    private List<VideoBean> videosForAll = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It moves forward only on a reply with rows, and a value
     * of 1 at reply time triggers a clear.
     */
    private int pageIndex = 1;
    private int pageSize = 10 ;

    /**
     * A positive userId is later sent as otherUserId; 0 or less means no user filter.
     */
    public static PersonHomeVideoFragment newInstance(String type, int userId) {
        PersonHomeVideoFragment fragment = new PersonHomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        bundle.putInt("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_home_video, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void initData() {
        mContext = getActivity();
        // Requires arguments from newInstance; otherwise getArguments() is null and this line
        // throws.
        mUserId = getArguments().getInt("userId");
        type = getArguments().getString("type");
        initBarsRVView();
    }

    private void initBarsRVView() {
        refreshLayout.setEnableAutoLoadmore(true);
        // Both callbacks here are empty; paging requests are only issued by the listener set in
        // setListener.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        videos_rv_list.setLayoutManager(linearLayoutManager);
        videoRVAdapter = new VideoRVAdapter(videosForAll);
        videos_rv_list.setAdapter(videoRVAdapter);

        videoRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position maps straight into videosForAll because the adapter was built on that list.
            VideoBean videoBean = videosForAll.get(position);
            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
            intent.putExtra("REQUEST_CODE_ID", videoBean.getId());
            intent.putExtra("REQEUST_CODE_TITLE", videoBean.getTitle());
            // Besides the id and title, a true flag is sent under REQEUST_CODE_USE, an extra the
            // article fragment does not send.
            intent.putExtra("REQEUST_CODE_USE", true);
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
                // With pageIndex reset, the reply is handled as page 1 and replaces the list.
                pageIndex = 1;
                startHtppDtata();
            }
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Asks for pageIndex as it stands, so after an empty reply the same page is
                // requested again.
                startHtppDtata();
            }
        });
        // First load, issued once when the listeners are attached.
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
        if(PresenterUtil.GET_HOMELIST_CODE == code){
            // Here the loading view is only updated for GET_HOMELIST_CODE replies, inside the code
            // check.
            showLoaddingView(loading_layout,refreshLayout);
            VideoHomePro videoHomePro= (VideoHomePro) baseBean;
            List<VideoBean> list = videoHomePro.getRows();
            // Trace: at pageIndex 1, a reply with 10 videos clears the list, adds them and moves
            // pageIndex to 2, so load-more then appends page 2.
            if(pageIndex==1){
                videosForAll.clear();
            }
            // Null rows are treated like an empty page: the list and pageIndex stay unchanged,
            // though the adapter is still notified.
            if (list != null && list.size()>0){
                pageIndex++;
                videosForAll.addAll(list);
            }
            videoRVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Stops both the refresh and load-more animations whatever show is; the null check covers
        // calls while the view is unbound.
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
        // Type 2 selects videos on the endpoint shared with the article list, which uses type 1.
        params.put("type",2);
        params.put("page",pageIndex);
        params.put("pageSize",pageSize);
        if(mUserId>0){
            params.put("otherUserId",mUserId);
        }
        // The reply is parsed as VideoHomePro, the type responseObjSuc casts to, and tagged with
        // GET_HOMELIST_CODE so that method accepts it.
        mPresenter.queryGetHttpData(params, new TypeReference<VideoHomePro>() {
        }.getType(), "http://api.sample.example/miwebproj/api/general/personal_publish", PresenterUtil.GET_HOMELIST_CODE);
    }
}
