/*
 * Shows a paged list of videos below a header that holds a rotating image banner, and fills both
 * from GET requests made through the presenter. Each fetch sends the current pageIndex for the
 * video list and also re-requests the banner list. Results come back through responseObjSuc and
 * responseListSuc, which rebuild the shared lists canUsesForAll and mBannerList and then refresh
 * the adapter or the banner. Pull-to-refresh resets pageIndex to 1 so the next result replaces the
 * list, while load-more appends to it. Tapping an item remembers its position, so a later
 * GET_HOME_VIDEO event can patch that row.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.BannerPro;
import com.evvatec.onedegreehoney.model.entity.home.VideoBean;
import com.evvatec.onedegreehoney.model.entity.home.VideoHomePro;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.NetworkImageHolderView;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.CanUseRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.SearchActivity;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CanuseFragment extends BaseFragment implements IHomeContentContract.View {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.canuses_rv_list)
    RecyclerView canuses_rv_list;
    /**
     * 主页实体
     */
    private List<VideoBean> canUsesForAll = new ArrayList<>();
    private List<BannerPro> mBannerList = new ArrayList<>();
    private CanUseRVAdapter canUseRVAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh, and advances only when a
     * page returns rows. Example: page 1 returns 10 rows, so it becomes 2 and the next load-more
     * asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Inflated once in initHeaderView and given to the adapter as its header, so it sits at
     * adapter position 0, ahead of the videos.
     */
    private View headerView;
    private ConvenientBanner convenientBanner;
    private TextView banner_content_tv;


    /**
     * 菜单
     */
    @BindView(R.id.icon_setting_rel)
    RelativeLayout icon_setting_rel;
    /**
     * 搜索
     */
    @BindView(R.id.search_rel)
    RelativeLayout search_rel;

    /**
     * Index in canUsesForAll of the last tapped item. updateOpenedVideo uses it to find the row to
     * update.
     */
    private int mPosition;

    /**
     * The type is stored in the fragment's arguments under the key "type".
     */
    public static CanuseFragment newInstance(String type) {
        CanuseFragment fragment = new CanuseFragment();
        Bundle info = new Bundle();
        info.putString("type", type);
        fragment.setArguments(info);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canuse, container, false);
        ButterKnife.bind(this, view);
        // Registering lets updateOpenedVideo receive posted events. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        mContext = getActivity();
        // The header must exist before initBarsRVView runs, since that method hands headerView to
        // the adapter.
        initHeaderView();
        initBarsRVView();
    }

    RelativeLayout rll_top;


    private void initHeaderView() {
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter attaches it as a header.
        headerView = getLayoutInflater().inflate(R.layout.head_view_for_canuse_page, (ViewGroup) canuses_rv_list.getParent(), false);
        convenientBanner = headerView.findViewById(R.id.convenientBanner);
        banner_content_tv = headerView.findViewById(R.id.banner_content_tv);
        rll_top = headerView.findViewById(R.id.rll_top);
   setTopBannerView();


    }


    /**
     * 设置banner视图
     */
    private void setTopBannerView() {
        // Passes the shared mBannerList. responseListSuc refills that list and calls this method
        // again so the banner shows the new pages.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBannerList)
                .setPageIndicator(new int[]{R.drawable.background_oval_solid_gray, R.drawable.background_oval_solid_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The clicked position indexes mBannerList directly, so it relies on the banner's
                // pages matching the list's current contents.
                BannerPro banner = mBannerList.get(position);
                UserDataUtil.startActivityBanner(mContext, banner);

            }
        });
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The size check keeps get(position) from failing when no banners have loaded. In
                // that case the caption is cleared instead.
                if (mBannerList.size() > 0) {
                    banner_content_tv.setText(mBannerList.get(position).getTitle());
                } else {
                    banner_content_tv.setText("");
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initBarsRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        canuses_rv_list.setLayoutManager(linearLayoutManager);
        canuses_rv_list.setHasFixedSize(true);
        canuses_rv_list.setNestedScrollingEnabled(false);
        canUseRVAdapter = new CanUseRVAdapter(canUsesForAll);
        // The clicked position is used to index canUsesForAll and is also saved in mPosition for
        // the later event update.
        canUseRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            VideoBean videoBean = canUsesForAll.get(position);
            Intent intent = new Intent(getActivity(), VideoDetailsActivity.class);
            intent.putExtra("REQUEST_CODE_ID", videoBean.getId());
            intent.putExtra("REQEUST_CODE_TITLE", videoBean.getTitle());
            // Only items whose redirect type is 3 add this extra. All others open the detail
            // screen without it.
            if (videoBean.getRedirectType() == 3) intent.putExtra("REQEUST_CODE_USE", true);

            startActivity(intent);

        });
        canUseRVAdapter.addHeaderView(headerView);
        canuses_rv_list.setAdapter(canUseRVAdapter);

    }


    @Override
    public void onResume() {
        super.onResume();
        if (convenientBanner != null) {
            // Auto-rotation runs only while the fragment is resumed, advancing every 5000 ms, and
            // onPause stops it.
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter object is not kept here. mPresenter is assigned only through setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 刷新
                pageIndex = 1;

                // Because pageIndex is back at 1, responseObjSuc clears the list before adding
                // this result.
                startHtppDtata();
            }

            // Load-more reuses the current pageIndex, which advanced after the last non-empty
            // page. An empty page leaves it unchanged, so the same page is asked for again.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 加载更多
                startHtppDtata();

            }
        });
        //重新获取数据
        setMretryDataOnClick(new retryDataOnClick() {
            @Override
            public void retryData() {

                startHtppDtata();
            }
        });
        // Shows the loading state and starts the first fetch as soon as the listeners are in
        // place.
        showLoadding();
        startHtppDtata();
        icon_setting_rel.setOnClickListener(this);
        search_rel.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            // The event is posted with the tag openDrawerInMainActivity, so only subscribers for
            // that tag receive it.
            case R.id.icon_setting_rel:
                //打开侧边栏
                EventBus.getDefault().post("openDrawer", "openDrawerInMainActivity");

                break;
            case R.id.search_rel:
                //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));

                break;
            default:
                break;
        }

    }


    @Override
    public void startData() {

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Stores the presenter that startHtppDtata and getBanner call. Both dereference it, so it
        // must be set before any fetch.
        mPresenter = presenter;
    }


    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

        // Only the banner request's code is handled here. Other list results are ignored.
        if (PresenterUtil.CONTENT_GET_DETAIL == code) {

            // The banner list is replaced on every response. The banner is then rebuilt, and the
            // caption is set to the first title when any exist.
            mBannerList.clear();
            ObjectToInfoUtil<BannerPro> listobj = new ObjectToInfoUtil<>();
            List<BannerPro> list = listobj.getList(baseBean);
            mBannerList.addAll(list);
            setTopBannerView();
            if (mBannerList.size() > 0) {
                banner_content_tv.setText(mBannerList.get(0).getTitle());

            }
        }

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

        // Only the video list code is handled. The cast expects this response to arrive as a
        // VideoHomePro.
        if (PresenterUtil.GET_HOMELIST_CODE == code) {

            VideoHomePro videoHomePro = (VideoHomePro) baseBean;
            List<VideoBean> list = videoHomePro.getRows();
            // Clearing on page 1 lets a refresh replace the list instead of appending to it.
            if (pageIndex == 1) {
                canUsesForAll.clear();
            }

            // A null or empty page leaves both pageIndex and the list unchanged. The adapter is
            // still notified and the content view is shown.
            if (list != null && list.size() > 0) {
                pageIndex = pageIndex + 1;
                canUsesForAll.addAll(list);
            }

            canUseRVAdapter.notifyDataSetChanged();
            showContent();


        }
    }


    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Code 9000 shows the no-network view and 8000 shows the error view. Any other code only
        // dismisses the dialog.
        if (code == 9000) {
            showNoWifi();
        } else if (code == 8000) {
            showErrorMessage();

        }
        DialogUtil.DismissDialogLiading();

    }

    @Override
    public void showProcess(boolean show) {
        // Ends a request's progress whatever the show flag is. It closes the loading dialog and
        // stops both the refresh and load-more indicators, whichever one started the request.
        DialogUtil.DismissDialogLiading();
        // refreshLayout is null until the view is bound, so the guard allows this call before that
        // point.
        if(null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startHtppDtata() {
        // Requests page pageIndex of pageSize videos. Each call also refetches the banner through
        // getBanner, so refresh, load-more and retry all reload it.
        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("ascription", "use");
        mPresenter.queryGetHttpData(params, new TypeReference<VideoHomePro>() {
        }.getType(), "http://app-server.example/miwebproj/api/video", PresenterUtil.GET_HOMELIST_CODE);
        getBanner();
    }


    public void getBanner() {
        HttpParams params = new HttpParams();
        // Sends no parameters, since the banner type is part of the fixed address. The result
        // arrives in responseListSuc under CONTENT_GET_DETAIL.
        mPresenter.queryGetListHttpData(params, new TypeReference<List<BannerPro>>() {
        }.getType(), "http://app-server.example/miwebproj/api/general/banner?type=3", PresenterUtil.CONTENT_GET_DETAIL);


    }


    @Subscriber(mode = ThreadMode.POST, tag = "GET_HOME_VIDEO")
    private void updateOpenedVideo(ActiclePro msg) {
        // Updates only if mPosition is still in range and the row there has the event's id, so a
        // list reloaded since the tap is left alone.
        if (canUsesForAll.size() > mPosition && canUsesForAll.get(mPosition).getId() == msg.getId()){

            canUsesForAll.get(mPosition).setCollected(msg.getCollected());
            // The browse count is copied only when positive. Collected, favorite and comment are
            // always copied.
            if (msg.getBrowse() > 0){
                canUsesForAll.get(mPosition).setBrowse(msg.getBrowse());
            }
            canUsesForAll.get(mPosition).setFavorite(msg.getFavorite());
            canUsesForAll.get(mPosition).setComment(msg.getComment());
            // The adapter position is mPosition + 1 because the header view takes position 0.
            // Example: the third video has mPosition 2 and is row 3 in the adapter.
            canUseRVAdapter.notifyItemChanged(mPosition+1);
        }



    }
}
