/*
 * Shows the home article list beneath an auto-turning image banner, with pull-to-refresh and
 * load-more paging. initData builds the banner header and the RecyclerView. setListener then shows
 * the loading state and calls startHtppDtata, which asks the presenter for one page of articles
 * and also for the banner list. Replies come back by request code: article pages reach
 * responseObjSuc and banners reach responseListSuc, while showProcess ends the refresh animations.
 * pageIndex, infoBeansForAll, mBannerList and mPosition are shared by these callbacks, and an
 * EventBus subscriber writes counts from a detail screen back into the last opened row.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.model.entity.home.article.HomeActiclePro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.NetworkImageHolderView;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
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

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 首页最新资讯
 */

public class TopMenuInfomationFragment extends BaseFragment implements IHomeContentContract.View {

    @BindView(R.id.infos_rv_list)
    RecyclerView infos_rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //轮播图
    private View headerView;
    private ConvenientBanner convenientBanner;
    private TextView banner_content_tv ;
    RelativeLayout rll_top;

    private InfoRVAdapter infoRVAdapter;
    private FragmentActivity mContext;
    /**
     * Banner entries behind the header carousel. Every banner response refills this list in place,
     * and both banner clicks and page changes index into it by page position.
     */
    private List<BannerPro> mBannerList = new ArrayList<>();
    /**
     * Every article row loaded so far, in page order. The adapter is built over this list, and
     * each change to it is followed by a notify call.
     */
    private List<ActiclePro> infoBeansForAll = new ArrayList<>();
    /**
     * pageIndex is the next page to request. It starts at 1, is reset to 1 on pull-to-refresh, and
     * moves up by one only when a reply brings at least one row. pageSize sends 10 rows per page.
     */
    private int pageIndex=1,pageSize=10;
    /**
     * Data index of the row last opened, kept so updateOpenedInfo knows which row a returning
     * event refers to.
     */
    private int mPosition;


    /**
     * Factory that stores the given type string in the arguments under the key "type". Nothing in
     * this class reads that argument back.
     */
    public static TopMenuInfomationFragment newInstance(String type) {
        TopMenuInfomationFragment fragment = new TopMenuInfomationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_menu_infomation, container, false);
        ButterKnife.bind(this, view);
        // Registers for EventBus events so updateOpenedInfo is delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void getContentPresenterImp() {
        // Creates the presenter with this fragment as its view. The requests below go through
        // mPresenter, which is assigned only in setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    /**
     * mContext is taken first because the banner click handler passes it on. The header must exist
     * before initBarsRVView attaches it to the adapter.
     */
    @Override
    public void initData() {
        mContext = getActivity();
        initHeaderView();
        initBarsRVView();
    }

    private void initHeaderView() {
        // Inflated against the list's parent to get layout params, but not attached, because the
        // adapter adds it as a header row.
        headerView = getLayoutInflater().inflate(R.layout.head_view_for_home_page, (ViewGroup) infos_rv_list.getParent(), false);
        convenientBanner = headerView.findViewById(R.id.convenientBanner);
        banner_content_tv = headerView.findViewById(R.id.banner_content_tv);
        rll_top = headerView.findViewById(R.id.rll_top);
        setTopBannerView();
    }

    /**
     * Runs once during setup with the still-empty banner list, then again after every banner
     * response, so the pages and both listeners are set each time.
     */
    private void setTopBannerView() {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, mBannerList)
                .setPageIndicator(new int[]{R.drawable.background_oval_solid_gray, R.drawable.background_oval_solid_white})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {// 点击事件
            @Override
            public void onItemClick(int position) {
                // The click position indexes mBannerList directly.
                BannerPro  mbannerBean = mBannerList.get(position);
                UserDataUtil.startActivityBanner(mContext,mbannerBean);
            }
        });

        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // An empty list blanks the caption instead of indexing into the list.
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
         refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
             @Override
             public void onRefresh(RefreshLayout refreshlayout) {
                 // Refresh restarts at page 1 so responseObjSuc clears the old rows before adding
                 // new ones. Load-more keeps the current pageIndex.
                 pageIndex =1;
                 startHtppDtata();
             }

             @Override
             public void onLoadmore(RefreshLayout refreshlayout) {
                 startHtppDtata();
             }
         });
        
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        infos_rv_list.setLayoutManager(linearLayoutManager);
        infos_rv_list.setHasFixedSize(true);
        infos_rv_list.setNestedScrollingEnabled(false);
        infoRVAdapter = new InfoRVAdapter(infoBeansForAll);
        infoRVAdapter.openLoadAnimation();
        infoRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Remembered before opening the detail screen so the later GET_HOME_INFO event can be
            // matched to this row. The position is used as an index into infoBeansForAll, which
            // does not include the header.
            mPosition =position;
            ActiclePro acticlePro  = infoBeansForAll.get(position);
            Intent mIntent = new Intent(getActivity(),InfoDetailsActivity.class);
            mIntent.putExtra("REQUEST_CODE_ID",acticlePro.getId());
            mIntent.putExtra("REQEUST_CODE_TITLE",acticlePro.getTitle());
            startActivity(mIntent);
        });
        // The header takes the first adapter slot, which is why updateOpenedInfo adds one to the
        // data index.
        infoRVAdapter.addHeaderView(headerView);
        infos_rv_list.setAdapter(infoRVAdapter);
    }




    @Override
    protected void setListener() {
        setMretryDataOnClick(new retryDataOnClick() {
            @Override
            public void retryData() {
                startHtppDtata();
            }
        });
        // Shows the loading state and fires the first page and banner request. The retry handler
        // repeats the same request with whatever pageIndex currently holds.
        showLoadding();
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {

    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if(convenientBanner!=null) {
            // Auto-turns the banner every 5000 ms while the fragment is resumed. The null check
            // skips this when the header has not been built.
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if(convenientBanner!=null)
        {
            convenientBanner.stopTurning();
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // Banner reply: the list is replaced and the carousel rebuilt from it. The caption is set
        // to the first title because no page change has fired yet.
        if (PresenterUtil.CONTENT_GET_DETAIL == code) {
            //首页轮播
            mBannerList.clear();
            ObjectToInfoUtil<BannerPro> listobj = new ObjectToInfoUtil<BannerPro>();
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
        // Paging example: after a refresh pageIndex is 1, so a 10-row reply clears the list,
        // appends 10 rows and makes pageIndex 2. A later empty or null reply leaves both the rows
        // and pageIndex unchanged, so the next load-more asks for the same page again.
        if (PresenterUtil.GET_HOMELIST_CODE == code) {
            HomeActiclePro homeActiclePro = (HomeActiclePro) baseBean;
            List<ActiclePro> list = homeActiclePro.getRows();

                if (pageIndex == 1) {
                    infoBeansForAll.clear();
                }
                if (list != null && list.size() > 0) {
                    pageIndex++;
                    infoBeansForAll.addAll(list);
                }
            infoRVAdapter.notifyDataSetChanged();
            showContent();
        }

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // 9000 shows the no-network view and 8000 shows the error view. Any other code only
        // dismisses the loading dialog.
        if (code == 9000) {
            showNoWifi();
        } else if (code == 8000) {
            showErrorMessage();
        }
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // The show flag is ignored: each call ends both the refresh and load-more animations and
        // dismisses the dialog.
        if(refreshLayout!=null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        DialogUtil.DismissDialogLiading();

    }

    @Override
    public void startData() {

    }

    // 资讯列表，type 1：首页资讯
    @Override
    public void startHtppDtata() {
        HttpParams param = new HttpParams();
        // Query sends type 1 with the current pageIndex and pageSize. The reply is parsed as
        // HomeActiclePro and routed back with GET_HOMELIST_CODE.
        param.put("type", 1,new boolean[0]);
        param.put("page", pageIndex,new boolean[0]);
        param.put("pageSize", pageSize,new boolean[0]);
        mPresenter.queryGetHttpData(param, new TypeReference<HomeActiclePro>() {
        }.getType(), "http://www.content-server.example/miwebproj/api/article", PresenterUtil.GET_HOMELIST_CODE);
        // The banner is requested again alongside every page, including each load-more.
        getBanner();
    }
    /**
     * Runs on the posting thread. Only the item at mPosition is updated, and only when the event describes it.
     */
    @Subscriber(mode = ThreadMode.POST ,tag = "GET_HOME_INFO")
    private void updateOpenedInfo(ActiclePro msg) {
        // The size check guards against the list having been cleared or shortened by a refresh.
        // The id check guards against a different row now sitting at mPosition.
        if(infoBeansForAll.size()>mPosition && infoBeansForAll.get(mPosition).getId()==msg.getId()){
            infoBeansForAll.get(mPosition).setCollected(msg.getCollected());
            // A browse count of zero or less is not copied, so the row keeps its old value.
            // Collected, favorite and comment are copied whenever the ids match.
            if(msg.getBrowse()>0)
            infoBeansForAll.get(mPosition).setBrowse(msg.getBrowse());
            infoBeansForAll.get(mPosition).setFavorite(msg.getFavorite());
            infoBeansForAll.get(mPosition).setComment(msg.getComment());
            // Plus one for the header row, so data index 3 is adapter position 4.
            infoRVAdapter.notifyItemChanged(mPosition+1);
        }
    }

    // banner图，type 1：首页
    public void getBanner() {
        HttpParams param = new HttpParams();
        // Sends no query parameters. The reply is parsed as a list of BannerPro and delivered to
        // responseListSuc with CONTENT_GET_DETAIL.
        mPresenter.queryGetListHttpData(param, new TypeReference<List<BannerPro>>() {
        }.getType(), "http://www.content-server.example/miwebproj/api/general/banner?type=1", PresenterUtil.CONTENT_GET_DETAIL);
    }

}
