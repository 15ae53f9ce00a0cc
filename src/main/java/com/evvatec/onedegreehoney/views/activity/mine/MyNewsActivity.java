/*
 * Shows the user's messages in one list with three tabs: comments, likes and system messages. A
 * tab click sets mType, and that click or an event-bus notice reloads from page 1 through getData
 * and startHtppDtata. mType picks both the endpoint and the result class sent with the request.
 * Results come back through responseObjSuc, which casts the bean by the same mType, replaces or
 * extends that tab's list and attaches that tab's adapter to the shared RecyclerView.
 * Pull-to-refresh and load-more also go through startHtppDtata, and showProcess ends the refresh
 * animations and the loading dialog.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoNew;
import com.evvatec.onedegreehoney.model.entity.home.MyNewsCommentBean;
import com.evvatec.onedegreehoney.model.entity.home.MyNewsSystemBean;
import com.evvatec.onedegreehoney.model.entity.home.NewCommentPo;
import com.evvatec.onedegreehoney.model.entity.home.NewSystemPo;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.MyNesCommentAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.MyNesPickAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.MyNesSystemAdapter;
import com.evvatec.onedegreehoney.views.activity.main.CommentDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @Description 我的消息
 */

public class MyNewsActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_comment_tv)
    TextView tab_comment_tv;
    @BindView(R.id.tab_pick_tv)
    TextView tab_pick_tv;
    @BindView(R.id.tab_systemNwes_tv)
    TextView tab_systemNwes_tv;
    /**
     * Selected tab: 0 comments, 1 likes, 2 system messages, starting at 0. The request in
     * startHtppDtata and the cast in responseObjSuc both switch on it, so it must hold the same
     * value from request to response.
     */
    private int mType;
    /**
     * One backing list per tab, each passed to its adapter's constructor. responseObjSuc edits
     * these lists and then reattaches the adapter instead of calling a notify method.
     */
    private List<MyNewsCommentBean> myNewsCommentBeans = new ArrayList<>();
    private List<ReplyBean> myNewsPickBeans = new ArrayList<>();
    private List<MyNewsSystemBean> myNewsSystemBeans = new ArrayList<>();
    private MyNesCommentAdapter myNesCommentAdapter;
    private MyNesPickAdapter myNesPickAdapter;
    private MyNesSystemAdapter myNesSystemAdapter;
    /**
     * Next page to request, counting from 1. It is reset to 1 for a fresh load and raised by one
     * only after a non-empty page arrives. For example, after page 1 returns 10 rows it is 2; if
     * page 2 then returns none it stays 2, so the next load-more asks for page 2 again.
     */
    private int pageIndex = 1;      //请求第几页
    private int pageSize = 10;//请求一页多少个

    @Override
    protected String getActivityTitle() {
        return "我的消息";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_news;
    }

    @Override
    protected void getContentPresenterImp() {
        // mPresenter is assigned only in setPresenter, and startHtppDtata needs it set before any
        // request is made.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        myNesCommentAdapter = new MyNesCommentAdapter(myNewsCommentBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(myNesCommentAdapter);
    }

    @Override
    protected void setListener() {
        tab_comment_tv.setOnClickListener(this);
        tab_pick_tv.setOnClickListener(this);
        tab_systemNwes_tv.setOnClickListener(this);
        // With auto load-more on, onLoadmore can fire without a pull gesture. Both callbacks
        // request data for whatever tab mType currently names.
        refreshLayout.setEnableAutoLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, so responseObjSuc clears the current tab's list
                // before adding rows.
                pageIndex = 1;
                startHtppDtata();

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps pageIndex, which already points past the last non-empty page.
                startHtppDtata();
            }
        });
        // Each setAdapter replaces the previous one, so after these three assignments the
        // system-message adapter is attached. It stays attached until the first response
        // reattaches the adapter for mType.
        myNesCommentAdapter = new MyNesCommentAdapter(myNewsCommentBeans);
        mRecyclerView.setAdapter(myNesCommentAdapter);

        myNesPickAdapter = new MyNesPickAdapter(myNewsPickBeans);
        mRecyclerView.setAdapter(myNesPickAdapter);

        myNesSystemAdapter = new MyNesSystemAdapter(myNewsSystemBeans);
        mRecyclerView.setAdapter(myNesSystemAdapter);

        // Only the comment adapter opens detail screens; the like and system lists get no item
        // click handler here.
        myNesCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyNewsCommentBean commentBean = myNewsCommentBeans.get(position);
                InfoNew infoNew = commentBean.getInfo();
                String type = infoNew.getType();
                Intent intent = new Intent();
                // The info's type string picks the target. "article" and "video" open the news or
                // video detail with the info id and title, and "reply" opens the comment detail.
                // Any other type starts nothing.
                if (type.equals("article")) {         //前往资讯详情

                    intent = new Intent(context, InfoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", infoNew.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", infoNew.getTitle());
                    context.startActivity(intent);
                } else if (type.equals("video")) {     //前往视频详情

                    intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", infoNew.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", infoNew.getTitle());
                    context.startActivity(intent);
                } else if (type.equals("reply")) {      //前往评论详情

                    // The comment detail screen takes a ReplyBean, so one is assembled from the
                    // comment's user, content and creation time. It is sent with the comment id.
                    ReplyBean replyBean = new ReplyBean();
                    replyBean.setCommentUser(commentBean.getCommentUser());
                    replyBean.setCommentContent(commentBean.getCommentContent());
                    replyBean.setCreated(commentBean.getCreated());

                      intent = new Intent(mContext, CommentDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", commentBean.getId());
                    intent.putExtra("REQUEST_CODE_COMMENTDATA", replyBean);
                    startActivity(intent);

                }

            }
        });

        // The first load of the default comment tab starts here, with the loading dialog shown
        // until showProcess dismisses it.
        DialogUtil.ShowDialogLiading(mContext, false);
        getData();
    }

    @Override
    protected void onClick(int id) {

        // Each case shows the loading dialog, sets mType, and highlights its own tab with the
        // white selector background and title colour while dimming the other two. It then reloads
        // from page 1 through getData.
        switch (id) {
            case R.id.tab_comment_tv:    //评论消息
                DialogUtil.ShowDialogLiading(mContext, false);
                mType = 0;
                tab_comment_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                tab_comment_tv.setTextColor(getResources().getColor(R.color.toolbar_title_text_color));
                tab_pick_tv.setBackgroundColor(Color.alpha(R.color.white));
                tab_pick_tv.setTextColor(getResources().getColor(R.color.tab_defult));
                tab_systemNwes_tv.setBackgroundColor(Color.alpha(R.color.white));
                tab_systemNwes_tv.setTextColor(getResources().getColor(R.color.tab_defult));
                getData();
                break;
            case R.id.tab_pick_tv:  //点赞消息
                DialogUtil.ShowDialogLiading(mContext, false);
                mType = 1;
                tab_comment_tv.setBackgroundColor(Color.alpha(R.color.white));
                tab_comment_tv.setTextColor(getResources().getColor(R.color.tab_defult));

                tab_pick_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                tab_pick_tv.setTextColor(getResources().getColor(R.color.toolbar_title_text_color));
                tab_systemNwes_tv.setBackgroundColor(Color.alpha(R.color.white));
                tab_systemNwes_tv.setTextColor(getResources().getColor(R.color.tab_defult));
                getData();
                break;
            case R.id.tab_systemNwes_tv:   //系统消息
                DialogUtil.ShowDialogLiading(mContext, false);
                mType = 2;
                tab_comment_tv.setBackgroundColor(Color.alpha(R.color.white));
                tab_comment_tv.setTextColor(getResources().getColor(R.color.tab_defult));
                tab_pick_tv.setBackgroundColor(Color.alpha(R.color.white));
                tab_pick_tv.setTextColor(getResources().getColor(R.color.tab_defult));
                tab_systemNwes_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                tab_systemNwes_tv.setTextColor(getResources().getColor(R.color.toolbar_title_text_color));
                getData();
                break;
        }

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
        showLoaddingView(loading_layout, refreshLayout);
        // The cast in each case matches the TypeReference that startHtppDtata chose for the same
        // mType.
        switch (mType) {
            case 0:
                NewCommentPo newCommentPo = (NewCommentPo) baseBean;
                List<MyNewsCommentBean> list = newCommentPo.getRows();
                // Page 1 replaces the tab's rows and later pages append. An empty page leaves both
                // the list and pageIndex unchanged, so a refresh that returns no rows still clears
                // the old ones.
                if (pageIndex == 1) {
                    myNewsCommentBeans.clear();
                }
                if (list.size() > 0) {
                    pageIndex++;
                    myNewsCommentBeans.addAll(list);
                }
                // Reattaching the adapter rebinds the whole list, which is how both the new rows
                // and a tab switch reach the screen.
                mRecyclerView.setAdapter(myNesCommentAdapter);
                break;
            case 1:
                ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean;
                List<ReplyBean> lists = replyBeanPo.getRows();
                if (pageIndex == 1) {
                    myNewsPickBeans.clear();
                }
                if (lists.size() > 0) {
                    pageIndex++;
                    myNewsPickBeans.addAll(lists);
                }
                mRecyclerView.setAdapter(myNesPickAdapter);
                break;
            case 2:
                NewSystemPo newSystemPo = (NewSystemPo) baseBean;
                List<MyNewsSystemBean> listnewSystemPo = newSystemPo.getRows();
                if (pageIndex == 1) {
                    myNewsSystemBeans.clear();
                }
                if (listnewSystemPo.size() > 0) {
                    pageIndex++;
                    myNewsSystemBeans.addAll(listnewSystemPo);
                }
                mRecyclerView.setAdapter(myNesSystemAdapter);

                break;
        }

    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    @Override
    public void showProcess(boolean show) {
        // Both finish calls are made because this method cannot tell whether a refresh or a
        // load-more started the request. The null check covers a call after the unbinder has
        // nulled refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {
    }

    @Override
    public void startHtppDtata() {
        String url = "http://www.app.example/miwebproj/api/comments/mymessage/comments";
        // The comment URL is only the default. type stays null unless mType is 0, 1 or 2, and each
        // case pairs an endpoint with the page class passed on with the request.
        Type type = null;
        switch (mType) {
            case 0:   //评论消息
                url = "http://www.app.example/miwebproj/api/comments/mymessage/comments";
                type = new TypeReference<NewCommentPo>() {
                }.getType();

                break;
            case 1:    //点赞消息
                url = "http://www.app.example/miwebproj/api/commentlikes/list";
                type = new TypeReference<ReplyBeanPo>() {
                }.getType();
                break;
            case 2:   //系统消息
                url = "http://www.app.example/miwebproj/api/comments/mymessage/sysmsg";
                type = new TypeReference<NewSystemPo>() {
                }.getType();

                break;
        }
        // Paging is sent as the parameters page and pageSize, for example page 2 with size 10 on
        // the second load.
        HttpParams params = new HttpParams();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        // All three tabs share one request code, so responseObjSuc tells the answers apart by
        // mType, not by code.
        mPresenter.queryGetHttpData(params, type, url, PresenterUtil.GET_HOMELIST_CODE);
    }

    private void getData() {
        // Every full reload goes through here, so responseObjSuc treats the answer as page 1 and
        // clears the old rows first.
        pageIndex = 1;
        startHtppDtata();
    }

    /**
     * Runs on the posting thread when an event tagged REGISTER_OK carrying a UserPro arrives. This
     * relies on isRegisterEventBus returning true. It shows the dialog and reloads the current tab
     * from page 1.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "REGISTER_OK")
    private void login(UserPro msg) {
        DialogUtil.ShowDialogLiading(mContext, false);
        getData();

    }
}
