/*
 * Shows the user's content in three tabs (published as mType 0, drafts as 1, collected as 2) as a
 * paged RecyclerView with pull-to-refresh and load-more. Tab clicks, refreshes, load-more and a
 * REGISTER_OK event all lead to startHtppDtata, which picks the list URL from mType and asks the
 * presenter for one page. responseObjSuc then merges the returned rows into infoBeansForAll, the
 * list the adapter draws from. Tapping a row opens a detail or editor screen chosen by tab and
 * redirect type. A long press records the row id and a delete URL, asks for confirmation in a
 * dialog, and posts the delete, after which page 1 is reloaded.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.model.entity.home.article.HomeActiclePro;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.MyInfoRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.publish.PublishChaoGaoArticleActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyCreationActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.infos_rv_list)
    RecyclerView infos_rv_list;//内容列表
    @BindView(R.id.mycreation_public_tv)
    TextView mycreation_public_tv;
    //草稿
    @BindView(R.id.mycreation_drafts_tv)
    TextView mycreation_drafts_tv;
    //收藏
    @BindView(R.id.mycreation_cellect_tv)
    TextView mycreation_cellect_tv;

    /**
     * Rows shown by the adapter. They are only ever cleared and appended in place, and the click
     * handlers read them by adapter position, so this list must stay in step with what the adapter
     * displays.
     */
    private List<ActiclePro> infoBeansForAll = new ArrayList<>();
    private MyInfoRVAdapter infoRVAdapter;

    /**
     * Next page to request, starting at 1. Refresh, tab switches and reloads reset it to 1, and it
     * advances only when a response brings at least one row. For example, page 1 with 10 rows
     * moves it to 2, while an empty page 2 leaves it at 2, so the next load-more asks for page 2
     * again.
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request, sent as pageSize on every list query.
     */
    private int pageSize = 10;

    @Override
    protected String getActivityTitle() {
        return "我的创作";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_creation;
    }

    @Override
    protected void getContentPresenterImp() {
        // The new instance is not kept here. mPresenter is filled only through setPresenter, and
        // both startHtppDtata and delData depend on it being set.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set before initRVView so the loading dialogs and toasts in this class have a context.
        mContext = this;
        initRVView();
    }

    @Override
    protected void setListener() {
        mycreation_public_tv.setOnClickListener(this);
        mycreation_drafts_tv.setOnClickListener(this);
        mycreation_cellect_tv.setOnClickListener(this);

        // Load-more fires by itself when the list is scrolled to the end. This listener and the
        // one set in initRVView behave the same way: refresh restarts at page 1, and load-more
        // requests the current pageIndex.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                startHtppDtata();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }
        });
        // First load: show the blocking loading dialog, then fetch page 1 of the current tab,
        // which is the published list because mType starts at 0. showProcess or showErrorInfo
        // later close the dialog.
        DialogUtil.ShowDialogLiading(mContext, false);
        startHtppDtata();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onClick(int id) {
        // The loading dialog goes up before the request. Each branch sets mType, which
        // startHtppDtata uses to pick the URL and the click handlers use for routing. It then
        // gives only the chosen tab the highlighted background and reloads from page 1 through
        // getData.
        DialogUtil.ShowDialogLiading(mContext, false);
        switch (id) {
            case R.id.mycreation_public_tv:
                mType = 0;
                mycreation_public_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                mycreation_public_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                mycreation_drafts_tv.setBackground(null);
                mycreation_drafts_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                mycreation_cellect_tv.setBackground(null);
                mycreation_cellect_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                getData();
                break;
            case R.id.mycreation_drafts_tv:
                mType = 1;
                mycreation_public_tv.setBackground(null);
                mycreation_public_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                mycreation_drafts_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                mycreation_drafts_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                mycreation_cellect_tv.setBackground(null);
                mycreation_cellect_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                getData();
                break;
            case R.id.mycreation_cellect_tv:
                mType = 2;
                mycreation_public_tv.setBackground(null);
                mycreation_public_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                mycreation_drafts_tv.setBackground(null);
                mycreation_drafts_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                mycreation_cellect_tv.setBackground(getResources().getDrawable(R.drawable.selector_item_info_top_white_bg));
                mycreation_cellect_tv.setTextColor(getResources().getColor(R.color.text_hint_color_2));
                getData();
                break;
        }
    }

    /**
     * Sets up the list with a linear layout, the adapter over infoBeansForAll, tap routing and
     * long-press delete. Both handlers read mType when the event happens, so they follow whichever
     * tab is showing at that moment.
     */
    private void initRVView() {
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                startHtppDtata();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        infos_rv_list.setLayoutManager(linearLayoutManager);
        infos_rv_list.setHasFixedSize(true);
        infos_rv_list.setNestedScrollingEnabled(false);
        infoRVAdapter = new MyInfoRVAdapter(infoBeansForAll);
        // Tap routing depends on the current tab and the row's redirect type. On the published
        // tab, type 1 opens InfoDetailsActivity and any other type opens VideoDetailsActivity.
        infoRVAdapter.setOnItemClickListener((adapter, view, position) -> {

            ActiclePro acticlePro = infoBeansForAll.get(position);
            int type = acticlePro.getRedirectType();
            Intent intent;
            switch (mType) {
                case 0:
                    if (type == 1) {
                        intent = new Intent(context, InfoDetailsActivity.class);
                        intent.putExtra("REQUEST_CODE_ID", acticlePro.getId());
                        intent.putExtra("REQEUST_CODE_TITLE", acticlePro.getTitle());
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, VideoDetailsActivity.class);
                        intent.putExtra("REQUEST_CODE_ID", acticlePro.getId());
                        intent.putExtra("REQEUST_CODE_TITLE", acticlePro.getTitle());
                        context.startActivity(intent);
                    }
                    break;
                case 1:
                    // Drafts reopen the editor in update mode with the row id. rType is 0 for type
                    // 1 and 1 for types 2 or 3; any other type keeps the starting value of 0.
                    int rType = 0;
                    if (type == 1) {
                        rType = 0;
                    } else if (type == 2 || type == 3) {
                        rType = 1;
                    }
                    startActivity(new Intent(this, PublishChaoGaoArticleActivity.class)
                            .putExtra("REQUEST_INTETN_CODE_TYPE", rType)
                            .putExtra("INTENT_REQUEST_CODE_ID", acticlePro.getId())
                            .putExtra("REQUEST_INTETN_CODE_ISUPDATE", true));
                    break;
                // Collected rows open by type: 1 goes to info detail, 2 or 3 to video detail, and
                // 4 to goods detail. Any other type does nothing.
                case 2:
                    //根据返回来的id和类型跳转
                    switch (type) {
                        case 1:
                            intent = new Intent(context, InfoDetailsActivity.class);
                            intent.putExtra("REQUEST_CODE_ID", acticlePro.getId());
                            intent.putExtra("REQEUST_CODE_TITLE", acticlePro.getTitle());
                            startActivity(intent);
                            break;
                        case 2:
                        case 3:
                            intent = new Intent(context, VideoDetailsActivity.class);
                            intent.putExtra("REQUEST_CODE_ID", acticlePro.getId());
                            intent.putExtra("REQEUST_CODE_TITLE", acticlePro.getTitle());
                            startActivity(intent);
                            break;
                        case 4:
                            intent = new Intent(context, GoodsDetailsActivity.class);
                            intent.putExtra("REQUEST_CODE_ID", acticlePro.getId());
                            intent.putExtra("REQEUST_CODE_TITLE", acticlePro.getTitle());
                            startActivity(intent);
                            break;
                    }
                    break;
            }
        });
        infos_rv_list.setAdapter(infoRVAdapter);

        // A long press stores the row id in mId and picks the delete endpoint in mUrl before
        // opening the confirm dialog, and delData reads both only after confirmation. Published
        // rows use the article endpoint for type 1 and the video endpoint otherwise. Drafts use
        // article for type 1, video for 2 or 3, and nothing for 4. Collected rows never open the
        // dialog. Returning true consumes the press.
        infoRVAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ActiclePro acticlePro = infoBeansForAll.get(position);
                int type = acticlePro.getRedirectType();
                mId = acticlePro.getId();
                switch (mType) {
                    case 0:
                        if (type == 1) {
                            mUrl = "http://api.service.example/miwebproj/api/article/del";
                            openReportSuccessDialog();
                        } else {
                            mUrl = "http://api.service.example/miwebproj/api/video/del";
                            openReportSuccessDialog();
                        }
                        break;
                    case 1:
                        switch (type) {
                            case 1:
                                mUrl = "http://api.service.example/miwebproj/api/article/del";
                                openReportSuccessDialog();
                                break;
                            case 2:
                            case 3:
                                mUrl = "http://api.service.example/miwebproj/api/video/del";
                                openReportSuccessDialog();
                                break;
                            case 4:
                                break;
                        }
                        break;
                    case 2:

                        break;
                }

                return true;
            }
        });
        //长按删除
    }

    /**
     * Selected tab: 0 is published, 1 is drafts, 2 is collected. It starts at 0.
     */
    private int mType;
    /**
     * Id of the row last long-pressed, sent as id by delData.
     */
    private int mId;
    //删除接口
    private String mUrl;

    /**
     * A dialog that was already built and is not showing is simply shown again. Its confirm
     * handler calls delData, which reads mId and mUrl at that moment, so a reused dialog still
     * deletes the row pressed most recently. If no dialog exists yet, or the old one is still
     * showing, a new one is inflated with the delete prompt, a visible cancel button and a confirm
     * icon.
     */
    private void openReportSuccessDialog() {
        if (dialog_report_success_tip != null && !dialog_report_success_tip.isShowing()) {
            dialog_report_success_tip.show();
        } else {
            dialog_report_success_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_success_tip, null);
            TextView title_tv = (TextView) content.findViewById(R.id.title_tv);
            RelativeLayout delete_white_rel = (RelativeLayout) content.findViewById(R.id.delete_white_rel);
            RelativeLayout close_rel = (RelativeLayout) content.findViewById(R.id.close_rel);
            ImageView close_iv = (ImageView) content.findViewById(R.id.close_iv);

            title_tv.setText("确认删除该内容吗？删除后不可恢复");
            delete_white_rel.setVisibility(View.VISIBLE);
            close_iv.setImageResource(R.mipmap.commit_ic);

            //取消
            delete_white_rel.setOnClickListener(v -> dialog_report_success_tip.dismiss());

            //完成
            close_rel.setOnClickListener(v -> {
                // Dismiss first, then post the delete. The reply arrives in responseObjSuc under
                // CONTENT_LIST_22.
                dialog_report_success_tip.dismiss();
                delData();
            });

            dialog_report_success_tip.setContentView(content);
            dialog_report_success_tip.show();
        }
    }

    private Dialog dialog_report_success_tip;

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {
        // The URL defaults to the published list and is swapped according to mType. The other
        // parameters are the same for every tab; only page changes. The reply is parsed as
        // HomeActiclePro and returns to responseObjSuc with GET_HOMELIST_CODE.
        String url = "http://api.service.example/miwebproj/api/general/personal_publish";
        switch (mType) {
            case 0:
                url = "http://api.service.example/miwebproj/api/general/personal_publish";
                break;
            case 1:
                url = "http://api.service.example/miwebproj/api/general/personal_draft";
                break;
            case 2:
                url = "http://api.service.example/miwebproj/api/collect/list";
                break;
        }
        HttpParams params = new HttpParams();
        params.put("type", 0);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("objType", 0);
        mPresenter.queryGetHttpData(params, new TypeReference<HomeActiclePro>() {
            }.getType(), url
                , PresenterUtil.GET_HOMELIST_CODE);
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // On page 1 the old rows are dropped first, so refreshes and tab changes replace the list
        // instead of appending to it. A non-empty page is appended and advances pageIndex. An
        // empty page changes neither, although on page 1 the list still ends up cleared. setType
        // tells the adapter which tab the rows belong to before it redraws.
        if (PresenterUtil.GET_HOMELIST_CODE == code) {
            showLoaddingView(loading_layout, refreshLayout);
            HomeActiclePro homeActiclePro = (HomeActiclePro) baseBean;
            List<ActiclePro> list = homeActiclePro.getRows();
            if (pageIndex == 1) {
                infoBeansForAll.clear();
            }
            if (list.size() > 0) {
                pageIndex++;
                infoBeansForAll.addAll(list);
            }

            infoRVAdapter.setType(mType);
            infoRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_22 == code) {
            //删除帖子

            ToastUtil.TextToast(mContext, "删除成功");
            getData();
        }
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Closes only the loading dialog. The refresh and load-more indicators are ended in
        // showProcess.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // The show flag is ignored: every call ends both the refresh and load-more animations and
        // dismisses the loading dialog. The null check covers the field after unbind has cleared
        // it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

        DialogUtil.DismissDialogLiading();
    }

    /**
     * Restarts paging at 1 and requests the current tab. The response then clears the old rows
     * because pageIndex is 1.
     */
    private void getData() {
        pageIndex = 1;
        startHtppDtata();
    }

    /**
     * Runs on the posting thread when an event tagged REGISTER_OK carrying a UserPro is posted.
     * The payload is not read; the handler just reloads the current tab behind the loading dialog.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "REGISTER_OK")
    private void login(UserPro msg) {
        DialogUtil.ShowDialogLiading(mContext, false);
        getData();
    }

    /**
     * Posts the stored id to the endpoint chosen on long press. mUrl is set only by the long-press
     * handler, so this call always follows one.
     */
    private void delData() {//删除创作内容
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("id", mId);
        mPresenter.queryPostHttpData(params,
                new TypeReference<HomeActiclePro>() {
                }.getType(), mUrl, PresenterUtil.CONTENT_LIST_22);
    }
}
