/*
 * Shows the shop page: a two-column staggered grid of goods loaded page by page, topped by a
 * header that holds an auto-turning image banner with a caption and a horizontal row of stick
 * goods. initData builds the header before the grid so the grid adapter can take it as its header
 * view. setListener then wires refresh, retry and taps, and fires the first round of requests.
 * Each round sends the goods, stick-goods and banner queries through the presenter, whose replies
 * come back in responseObjSuc or responseListSuc and are told apart by request code. pageIndex is
 * shared by refresh, load-more and the reply handler, and only the reply handler advances it.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.evvatec.onedegreehoney.model.entity.home.GoodsBean;
import com.evvatec.onedegreehoney.model.entity.home.GoodsInfoPo;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.NetworkImageHolderView;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.GoodsRVAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.RecommendGoodsRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.SearchActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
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
 * @描述:【商城】
 */
public class ShoppingFragment extends BaseFragment implements IHomeContentContract.View {

    /**
     * Argument key under which newInstance stores the type string; nothing shown here reads it
     * back.
     */
    private static final String TYPE = "type";
    @BindView(R.id.goods_rv_list)
    RecyclerView goods_rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.icon_setting_rel)
    RelativeLayout icon_setting_rel;
    @BindView(R.id.search_rel)
    RelativeLayout search_rel;

    /**
     * Header row of the goods grid, built in initHeaderView and handed to goodsRVAdapter; it holds
     * the banner, its caption and the stick-goods list.
     */
    private View headerView;
    private RecyclerView recommend_goods_rv_list;
    private List<String> bannerUrls = new ArrayList<>();
    private GoodsRVAdapter goodsRVAdapter;
    private RecommendGoodsRVAdapter recommendGoodsRVAdapter;
    private List<BannerPro> bannerBeensForAll = new ArrayList<>();
    /**
     * Backing list of recommendGoodsRVAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list, and the click listener indexes it by position.
     */
    private List<GoodsBean> recommendGoodsForAll = new ArrayList<>();
    /**
     * Backing list of goodsRVAdapter; it is replaced on page 1 and grows with each later page.
     */
    private List<GoodsBean> goodsBeansForAll = new ArrayList<>();
    private TextView banner_content_tv;
    private ConvenientBanner convenientBanner;
    /**
     * Banner data handed to ConvenientBanner in setTopBannerView; responseListSuc replaces its
     * contents, and the click and page listeners read from it by position.
     */
    private List<BannerPro> mBannerList = new ArrayList<>();
    /**
     * Page number for the next goods request, starting at 1. onRefresh resets it, and
     * responseObjSuc raises it only when a page comes back with rows: after page 1 returns 10 rows
     * it becomes 2, and if page 2 returns none it stays 2, so the next load-more asks for page 2
     * again.
     */
    private int pageIndex=1;
    /**
     * Sent as pageSize with every goods request.
     */
    private int pageSize=10;
    public static ShoppingFragment newInstance(String type) {
        ShoppingFragment fragment = new ShoppingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping, container, false);
        // Fills the four @BindView fields from the inflated layout; they stay null until this
        // runs, so the setup methods must come after onCreateView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter is built with this view but not kept here; mPresenter is filled through
        // setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData() {
        // mContext is set from the host activity before the header is built, because the banner
        // click handler passes it on.
        mContext = getActivity();
        // initHeaderView must run first, since initBarsRVView adds headerView to the grid adapter.
        initHeaderView();
        initBarsRVView();
    }

    @Override
    protected void setListener() {
        goods_rv_list.setFocusableInTouchMode(false);
        //上拉加载和下拉刷新的监听
        refreshLayout.setEnableAutoLoadmore(true);
        // onRefresh sets pageIndex back to 1 so the reply clears the list before adding rows;
        // onLoadmore keeps whatever page the last non-empty reply left.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex=1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }
        });
        // Retry re-sends the same page that was last requested.
        setMretryDataOnClick(new retryDataOnClick() {
            @Override
            public void retryData() {
                startHtppDtata();
            }
        });
        // The loading state stays until the first goods reply calls showContent.
        showLoadding();
        startHtppDtata();

        icon_setting_rel.setOnClickListener(this);
        search_rel.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.icon_setting_rel:
                //发送打开抽屉的事件
                EventBus.getDefault().post("openDrawer", "openDrawerInMainActivity");
                break;
            case R.id.search_rel:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {
        // Inflated with the grid's parent only for layout parameters and not attached, because the
        // adapter attaches it as a header.
        headerView = getLayoutInflater().inflate(R.layout.head_view_for_shop_page, (ViewGroup) goods_rv_list.getParent(), false);
        convenientBanner =  headerView.findViewById(R.id.convenientBanner);
        recommend_goods_rv_list = headerView.findViewById(R.id.recommend_goods_rv_list);
        banner_content_tv = headerView.findViewById(R.id.banner_content_tv);

        rll_top =headerView.findViewById(R.id.rll_top);
        // Called while mBannerList is still empty; the banner shows pages once responseListSuc
        // fills the list and calls this again.
        setTopBannerView();


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommend_goods_rv_list.setLayoutManager(linearLayoutManager);
        recommend_goods_rv_list.setHasFixedSize(true);
        recommend_goods_rv_list.setNestedScrollingEnabled(false);
        recommendGoodsRVAdapter = new RecommendGoodsRVAdapter(recommendGoodsForAll);
        // Opens the detail screen for the tapped stick item, passing its id and goods name.
        recommendGoodsRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = recommendGoodsForAll.get(position);
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("REQUEST_CODE_ID", goodsBean.getId());
            intent.putExtra("REQEUST_CODE_TITLE", goodsBean.getGoodsName());
            startActivity(intent);
        });
        recommend_goods_rv_list.setAdapter(recommendGoodsRVAdapter);
    }

    /**
     * 初始化CommonView
     */
    private void initBarsRVView() {
        // Two columns laid out vertically, with cells of uneven height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        goods_rv_list.setLayoutManager(staggeredGridLayoutManager);
        goods_rv_list.setHasFixedSize(true);
        goods_rv_list.setNestedScrollingEnabled(false);
        goodsRVAdapter = new GoodsRVAdapter(goodsBeansForAll);
        goodsRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsBean goodsBean = goodsBeansForAll.get(position);
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("REQUEST_CODE_ID", goodsBean.getId());
            intent.putExtra("REQEUST_CODE_TITLE", goodsBean.getGoodsName());
            startActivity(intent);
        });
        // The header is added before the adapter is set on the list.
        goodsRVAdapter.addHeaderView(headerView);
        goods_rv_list.setAdapter(goodsRVAdapter);
    }

    /**
     * 设置顶部的Banner
     */
    private void setTopBannerView() {
        //设置轮播图的页面
        convenientBanner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, mBannerList)
                //设置指示器样式
                .setPageIndicator(new int[]{R.drawable.background_oval_solid_gray, R.drawable.background_oval_solid_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes mBannerList directly.
                BannerPro bannerPro=mBannerList.get(position);
                UserDataUtil.startActivityBanner(mContext,bannerPro);
            }
        });

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The guard skips the caption when there are no banners; otherwise the caption
                // follows the selected page.
                if (mBannerList.size() > 0) {
                    banner_content_tv.setText(mBannerList.get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    RelativeLayout rll_top;
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (convenientBanner != null) {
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
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Every request method calls through mPresenter, so a request made before this runs would
        // throw a NullPointerException.
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // CONTENT_GET_DETAIL is the code getBanner uses, so this branch handles banner replies.
        if (PresenterUtil.CONTENT_GET_DETAIL == code) {
            mBannerList.clear();
            ObjectToInfoUtil<BannerPro> listobj = new ObjectToInfoUtil<>();
            List<BannerPro> list = listobj.getList(baseBean);
            mBannerList.addAll(list);
            // The pages are set again so the banner shows the new list, and the caption is set for
            // the first item directly.
            setTopBannerView();
            if (mBannerList.size() > 0) {
                banner_content_tv.setText(mBannerList.get(0).getTitle());
            }
        }
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {

        // Reply to the paged goods request sent in startHtppDtata.
        if (PresenterUtil.GET_HOMELIST_CODE == code) {
            GoodsInfoPo goodsInfoPo = (GoodsInfoPo) baseBean;
            List<GoodsBean> list = goodsInfoPo.getRows();
            // Page 1 replaces the grid contents; later pages are appended.
            if (pageIndex==1){
                goodsBeansForAll.clear();
            }
            if (list != null && list.size() > 0) {
                pageIndex++;
                goodsBeansForAll.addAll(list);
            }

            // The adapter is notified even for an empty reply, so a refresh that returns nothing
            // leaves an empty grid. showContent ends the loading state shown in setListener.
            goodsRVAdapter.notifyDataSetChanged();
            showContent();
        } else if (PresenterUtil.CONTENT_LIST_TATA == code) {
            GoodsInfoPo goodsInfoPo = (GoodsInfoPo) baseBean;
            List<GoodsBean> list = goodsInfoPo.getRows();
            recommendGoodsForAll.clear();
            if (list != null && list.size() > 0) {
                recommendGoodsForAll.addAll(list);
            }
            recommendGoodsRVAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Code 9000 shows the no-network state and 8000 a general error; any other code changes
        // nothing on screen.
        if (code == 9000) { //网络加载失败
            showNoWifi();
        } else if (code == 8000) {
            showErrorMessage();
        }
    }

    @Override
    public void showProcess(boolean show) {
        // The show flag is ignored; both the refresh and load-more indicators are finished,
        // whichever one was running. The null check covers calls made before binding.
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

        HttpParams params = new HttpParams();
        params.put("type", 1);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("ascription", "use");
        params.put("keyword", "");
        // The reply is parsed as GoodsInfoPo and routed back to responseObjSuc under
        // GET_HOMELIST_CODE.
        mPresenter.queryGetHttpData(params, new TypeReference<GoodsInfoPo>() {
                }.getType(),
                "http://shop.example/miwebproj/api/goodsAdmin", PresenterUtil.GET_HOMELIST_CODE);
        // Banners and stick goods are fetched again with every goods page, load-more included.
        getBanner();
        getTGoodsList();
    }
    private void getTGoodsList() {
        HttpParams params = new HttpParams();
        mPresenter.queryGetHttpData(params, new TypeReference<GoodsInfoPo>() {
                }.getType(),
               "http://shop.example/miwebproj/api/goodsAdmin/listStickGoodsInfos", PresenterUtil.CONTENT_LIST_TATA);
        // Together with the call in startHtppDtata, each round sends two banner requests. Each
        // reply clears and refills mBannerList, so the one that arrives last decides what is
        // shown.
        getBanner();
    }

    public void getBanner() {
        HttpParams params = new HttpParams();
        // Parsed as a list of BannerPro and delivered to responseListSuc under CONTENT_GET_DETAIL.
        // The banner type is fixed in the query string, not in params.
        mPresenter.queryGetListHttpData(params, new TypeReference<List<BannerPro>>() {
                }.getType(),
                "http://shop.example/miwebproj/api/general/banner?type=4", PresenterUtil.CONTENT_GET_DETAIL);
    }

}
