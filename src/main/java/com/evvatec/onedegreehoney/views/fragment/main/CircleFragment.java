/*
 * Shows a scrolling list of circles under a header that holds an auto-turning image banner, loads
 * both from the server page by page, and lets the user join, collect or share a circle.
 * setListener starts the first fetch. Each startHtppDtata call asks for one page of circles and
 * then the banner list. The presenter's answers come back through responseObjSuc and
 * responseListSuc, told apart by the PresenterUtil request code. pageIndex is shared state:
 * refresh and each successful join or collect reset it to 1, and a non-empty page advances it.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.BannerPro;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.model.entity.home.CircleBeanPo;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.NetworkImageHolderView;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.CircleListAdapter;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.main.SearchActivity;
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

/**
 * Implements the home content view contract, so the presenter hands results, errors and progress
 * back through the overridden view methods below.
 */
public class CircleFragment extends BaseFragment implements IHomeContentContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.icon_setting_rel)
    RelativeLayout icon_setting_rel;
    @BindView(R.id.search_rel)
    RelativeLayout search_rel;

    /**
     * Next page to request, counting from 1. It is reset to 1 on pull-to-refresh and after a join
     * or collect succeeds, and raised by one only when a returned page has rows. An empty page
     * leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request, sent as pageSize with each list request.
     */
    private int pageSize = 10;
    private String type;
    private ConvenientBanner convenientBanner;
    private TextView banner_content_tv;                            // 广告标题
    private View headerView;            // 顶部的headView
    RelativeLayout rll_top;
    private CircleListAdapter circleListAdapter;   // 圈子
    @BindView(R.id.canuses_rv_list)
    RecyclerView canuses_rv_list;                                // 圈子列表
    Dialog dialog_share_to_tip; // 分享dialog

    /**
     * Rows behind circleListAdapter, which is built from this list and refreshed with
     * notifyDataSetChanged after it changes. Both click listeners index into it directly.
     */
    private List<CircleBean> circlesForAll = new ArrayList<>();                             // 圈子数组
    /**
     * Entries shown by convenientBanner and read by its click and page listeners. It is refilled
     * in place on each banner response.
     */
    private List<BannerPro> mBannerList = new ArrayList<>();                                  //网络访问的集合

    public static CircleFragment newInstance(String type) {
        CircleFragment fragment = new CircleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        // Fills the @BindView fields; later code that touches refreshLayout, the settings and
        // search views or canuses_rv_list depends on this binding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        mContext = getActivity();

        // Header first, because initBarsRVView adds headerView to the adapter and so needs it to
        // exist already.
        initHeaderView(); // 顶部banner，标题
        initBarsRVView(); // 圈子
    }

    private void initHeaderView() {
        // Inflated against the list's parent for its layout params but not attached (false); the
        // adapter attaches it as a header.
        headerView = getLayoutInflater().inflate(
                R.layout.head_view_for_canuse_page, (ViewGroup) canuses_rv_list.getParent(), false);
        //banner布局
        convenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        //广告标题
        banner_content_tv = (TextView) headerView.findViewById(R.id.banner_content_tv);
        rll_top = (RelativeLayout) headerView.findViewById(R.id.rll_top); // 顶部信息
        // On first creation mBannerList is still empty, so the banner has no pages until
        // responseListSuc fills the list and calls setTopBannerView again.
        setTopBannerView();
    }

    // 轮播图
    private void setTopBannerView() {
        // Runs at setup and again after each banner response. Each call rebinds the pages to
        // mBannerList and reinstalls the indicator and both listeners.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBannerList).setPageIndicator(new int[]{R.drawable.background_oval_solid_gray, R.drawable.background_oval_solid_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {  //轮播图点击事件
            @Override
            public void onItemClick(int position) {
                // position indexes mBannerList directly, the same list that was passed to
                // setPages.
                BannerPro bannerPro = mBannerList.get(position);
                UserDataUtil.startActivityBanner(mContext, bannerPro);
            }
        });
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {  //轮播图实现监听，获取下标
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {  //改变标题文字
                // Guards against an empty list, where get(position) would throw.
                if (mBannerList.size() > 0) {
                    banner_content_tv.setText(mBannerList.get(position).getTitle());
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
        circleListAdapter = new CircleListAdapter(circlesForAll);
        circleListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position is used directly as an index into circlesForAll, so it must count data rows
            // only, not the header.
            CircleBean circleBean = circlesForAll.get(position);
            Intent intent = new Intent(getActivity(), CircleHomepageActivity.class);
            intent.putExtra("INTENT_REQUEST_CODE_ID", circleBean.getId());
            intent.putExtra("INTENT_REQUEST_CODE_TITLE", circleBean.getCircleName());
            startActivity(intent);
        });
        circleListAdapter.addHeaderView(headerView); // 需要添加到adapter里面
        canuses_rv_list.setAdapter(circleListAdapter);
        // Child clicks are routed by view id to join, share or collect the circle at position; ids
        // not listed are ignored. As in the item listener, position is used as a direct index into
        // circlesForAll.
        circleListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CircleBean circleBean = circlesForAll.get(position);
                switch (view.getId()) {
                    case R.id.tv_qz_add:
                        addQuan(circleBean.getId());
                        break;
                    case R.id.tv_qz_share:
                        openShareToDialog();
                        break;
                    case R.id.tv_qz_sc:
                        addCollect(circleBean.getId());
                        break;
                }
            }
        });
    }

    /**
     * 打开分享对话框
     */
    private void openShareToDialog() {
        // Reuses the existing dialog only when it exists and is hidden. If it is null or currently
        // showing, a fresh dialog is built, wired and shown.
        if (dialog_share_to_tip != null && !dialog_share_to_tip.isShowing()) {
            dialog_share_to_tip.show();
        } else {
            dialog_share_to_tip = new Dialog(getActivity(), R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_share_to_tip, null);
            LinearLayout share_to_wechat_ll = (LinearLayout) content.findViewById(R.id.share_to_wechat_ll);
            LinearLayout share_to_sinaweibo_ll = (LinearLayout) content.findViewById(R.id.share_to_sinaweibo_ll);
            LinearLayout share_to_qq_ll = (LinearLayout) content.findViewById(R.id.share_to_qq_ll);
            LinearLayout share_to_friends_ll = (LinearLayout) content.findViewById(R.id.share_to_friends_ll);
            RelativeLayout close_rel = (RelativeLayout) content.findViewById(R.id.close_rel);
            LinearLayout share_to_copyURL_ll = (LinearLayout) content.findViewById(R.id.share_to_copyURL_ll); //复制链接
            //微信
            share_to_wechat_ll.setOnClickListener(v -> dialog_share_to_tip.dismiss());
            //微博
            share_to_sinaweibo_ll.setOnClickListener(v -> dialog_share_to_tip.dismiss());
            //QQ
            share_to_qq_ll.setOnClickListener(v -> dialog_share_to_tip.dismiss());
            //微信朋友圈
            share_to_friends_ll.setOnClickListener(v -> dialog_share_to_tip.dismiss());
            //关闭
            close_rel.setOnClickListener(v -> dialog_share_to_tip.dismiss());
            //复制链接
            share_to_copyURL_ll.setOnClickListener(v -> dialog_share_to_tip.dismiss());

            dialog_share_to_tip.setContentView(content);
            dialog_share_to_tip.show();
        }
    }

    /**
     * 开始自动翻页
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null) {
            // Turns the banner every 5000 ms while the fragment is visible. The null check covers
            // a resume before initHeaderView has built the banner.
            convenientBanner.startTurning(5000);
        }
    }

    /**
     * 停止自动翻页
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (convenientBanner != null) {
            // Stops turning on pause so the banner does not keep paging while the fragment is
            // hidden.
            convenientBanner.stopTurning();
        }
    }

    @Override
    protected void getContentPresenterImp() {
        // The new presenter is not kept here; mPresenter is assigned only in setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void setListener() {
        // Auto load-more fetches again when the list reaches its end, using whatever pageIndex the
        // last response left.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before fetching, so the response clears circlesForAll and replaces it with
                // page 1.
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps pageIndex as last advanced, so this asks for the page after the last
                // non-empty one.
                startHtppDtata();
            }
        });

        // Retry reuses the current pageIndex, so it asks again for whichever page was last
        // requested.
        setMretryDataOnClick(new retryDataOnClick() {
            @Override
            public void retryData() {
                startHtppDtata();
            }
        });

        // Initial load: shows the loading state, then requests page 1 and the banner.
        showLoadding();
        startHtppDtata();

        icon_setting_rel.setOnClickListener(this);
        search_rel.setOnClickListener(this);

    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.icon_setting_rel:
                // 展开侧拉
                // 发一个EventBus
                EventBus.getDefault().post("openDrawer", "openDrawerInMainActivity");
                break;
            case R.id.search_rel: // 搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // Only the banner list arrives through this method; any other code is ignored.
        if (PresenterUtil.CONTENT_GET_DETAIL == code) {
            // 添加banner进入到集合
            mBannerList.clear();
            ObjectToInfoUtil<BannerPro> listobj = new ObjectToInfoUtil<>();
            List<BannerPro> list = listobj.getList(baseBean);
            mBannerList.addAll(list);
            // Rebinds the banner to the refilled list. The title is then set directly for entry 0,
            // since the page listener only updates it when a page is selected.
            setTopBannerView();
            if (mBannerList.size() > 0) {
                banner_content_tv.setText(mBannerList.get(0).getTitle());
            }
        }
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Worked example with pageSize 10: refresh sets pageIndex to 1. A page of 10 rows clears
        // the list, appends them and advances pageIndex to 2, so load-more then asks for page 2.
        // If that page returns no rows, nothing is added and pageIndex stays 2.
        if (PresenterUtil.GET_HOMELIST_CODE == code) {

            // The cast relies on this code's response having been parsed as CircleBeanPo, the type
            // that startHtppDtata passes to the presenter.
            CircleBeanPo circleBeanPo = (CircleBeanPo) baseBean;
            List<CircleBean> list = circleBeanPo.getRows();
            // Only a first-page response replaces the list; later pages append to it.
            if (pageIndex == 1) {
                circlesForAll.clear();
            }
            if (list != null && list.size() > 0) {
                pageIndex++;
                circlesForAll.addAll(list);
            }
            // 刷新数据
            circleListAdapter.notifyDataSetChanged();
            showContent();
        } else if (PresenterUtil.CONTENT_LIST_THREE == code) {
            pageIndex = 1;
            startHtppDtata();
            ToastUtil.TextToast(mContext, "添加收藏成功");
        } else if (PresenterUtil.CONTENT_LIST_FVOIE == code) {
            pageIndex = 1;
            startHtppDtata();
            ToastUtil.TextToast(mContext, "取消收藏成功");
        } else if (code == PresenterUtil.CONTENT_ADD) {
            pageIndex = 1;
            startHtppDtata();
            ToastUtil.TextToast(mContext, "加入圈子成功");
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Only these two codes change the view; any other code is ignored here.
        if (code == 9000) {
            showNoWifi();
        } else if (code == 8000) {
            showErrorMessage();
        }
    }

    @Override
    public void showProcess(boolean show) {
        // The show flag is not read. Each call dismisses the loading dialog and ends both the
        // refresh and load-more animations.
        DialogUtil.DismissDialogLiading();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {
    }

    @Override
    public void startHtppDtata() {
        // Sends the current pageIndex, which changes only when a response arrives, so two fetches
        // made before it returns ask for the same page.
        HttpParams params = new HttpParams();
        params.put("page", pageIndex); // 当前页数
        params.put("pageSize", pageSize); // 每页多少条数据
        mPresenter.queryGetHttpData(params, new TypeReference<CircleBeanPo>() {
        }.getType(), "http://api.example/miwebproj/api/circle/mgr/list", PresenterUtil.GET_HOMELIST_CODE);
        // The banner is fetched again on every list fetch, including load-more and retry.
        getBanner();
    }

    /**
     * 获取banner　
     */
    public void getBanner() {
        HttpParams params = new HttpParams();
        mPresenter.queryGetListHttpData(params, new TypeReference<List<BannerPro>>() {
        }.getType(), "http://api.example/miwebproj/api/general/banner?type=10", PresenterUtil.CONTENT_GET_DETAIL);
    }

    /**
     * 添加收藏
     */
    private void addCollect(int circleId) {
        // Shows a loading dialog that showProcess dismisses; false is passed through to
        // DialogUtil.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        // objId is sent as a string built by concatenation; objType is fixed at "1".
        params.put("objId", circleId + "");
        params.put("objType", "1");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://api.example/miwebproj/api/collect/add", PresenterUtil.CONTENT_LIST_THREE);
    }

    /**
     * 取消收藏
     */
    private void delCollect(int circleId) {
        // Same request shape as addCollect, but sent to the cancel endpoint under
        // CONTENT_LIST_FVOIE, whose response shows a toast and reloads from page 1.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("objId", circleId + "");
        params.put("objType", "1");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://api.example/miwebproj/api/collect/cancel", PresenterUtil.CONTENT_LIST_FVOIE);
    }

    /**
     * 加入圈子
     */
    private void addQuan(int circleId) {
        // Unlike addCollect, no loading dialog is shown, and circleId is sent as an int. The
        // response is handled under CONTENT_ADD and reloads the list from page 1.
        HttpParams params = new HttpParams();
        params.put("circleId", circleId);
        mPresenter.queryGetHttpData(params, new TypeReference<CircleBeanPo>() {
        }.getType(), "http://api.example/miwebproj/api/circle/joincircle", PresenterUtil.CONTENT_ADD);
    }
}
