/*
 * Shows one article's detail screen, with a header block above a paged list of comments. The
 * header holds the cover, title, web-rendered body, labels, author card and a horizontal strip of
 * recommendations. initData reads the article id and title from the intent and builds the header
 * and the comment list; setListener wires the clicks and starts the first loads. Every network
 * call goes through mPresenter with an integer code, and the results come back in responseListSuc
 * and responseObjSuc, which branch on that code to update fields and views. Recommendations and
 * pinned goods are requested only after the article detail arrives, because they need its labelId
 * and authorId. Changes to browse, favorite and comment counts are written into mActiclePro and
 * posted on EventBus under the tag "GET_HOME_INFO".
 */
package com.evvatec.onedegreehoney.views.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.andy.qpopuwindow.QPopuWindow;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.donkingliang.labels.LabelsView;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.GoodsRsPo;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.model.entity.home.article.LablePro;
import com.evvatec.onedegreehoney.model.entity.share.ShareInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.ObjectToInfoUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.GoodsMoreInfoAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoDetailCommentListAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoRecommendRVAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.JuBaoAdapter;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.evvatec.onedegreehoney.views.widget.dialog.CustomDialogFragment;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description: 资讯详情
 */

public class InfoDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * Intent extra key for the article id; read in initData, where a missing extra gives 0.
     */
    public static final String REQUEST_CODE_ID = "REQUEST_CODE_ID";
    /**
     * Intent extra key for the screen title; the goods dialog writes the same literal string when
     * it launches the goods screen.
     */
    public static final String REQEUST_CODE_TITLE = "REQEUST_CODE_TITLE";
    private View headerView;
    /**
     * One-based number of the next comment page to request. It is reset to 1 on refresh and after
     * actions, and advanced only when a page comes back non-empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * These views live in the inflated header layout rather than the activity layout, so
     * initHeaderView looks them up by hand instead of binding them.
     */
    TextView tv_title, tv_time, tv_username, tv_user_lable, tv_user_tag, tv_follow, tv_pipei, tv_content_count;
    WebView wv_webView;
    CircleImageView img_iv;
    ImageView iv_top_bg, bg_img_iv;
    RecyclerView recommends_rv_list, jubao_rv_list;
    LinearLayout lly_no_data;
    LabelsView labels;
    /**
     * Backing list of the comment adapter. It is cleared and appended in place so the adapter
     * keeps seeing the same instance.
     */
    private List<ReplyBean> mReplyBeanPoList;
    @BindView(R.id.inforeply_rv_list)
    RecyclerView inforeply_rv_list;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.content_rl)
    LinearLayout content_rl;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.show_more_goods_iv)
    ImageView show_more_goods_iv;
    /**
     * Author id taken from the article detail. It is used for follow and unfollow requests and for
     * the author's home page.
     */
    private int mUserId;//用户id
    private int mId;//资讯id
    private String mTitle;
    /**
     * Null until the article detail arrives; share, comment and the count updates posted on
     * EventBus all check it first.
     */
    private ActiclePro mActiclePro;//看后返回更新资讯列表
    /**
     * Also set to the author id; sent as a filter to the recommendation request.
     */
    private int authorId;
    private String mUrl;
    /**
     * Decides whether a tap on the follow view adds or cancels the follow.
     */
    private int mFollow;//关注状态 0未关注 1已关注
    private String mNickName;//昵称
    /**
     * Decides whether a tap on the collect icon adds or cancels the favorite. Kept in step with
     * the icon on every collect response.
     */
    private int mCollected;//收藏状态 0未收藏 1已收藏
    /**
     * Stays 0 until an article detail with a label arrives; sent to both the recommendation and
     * the goods requests.
     */
    private int labelId;
    /**
     * Flipped on every successful like response.
     */
    private boolean mIslinke;
    /**
     * Set just before the input popup opens, so addContent knows whether to post a new comment or
     * a reply.
     */
    private boolean mIsContent = true;//true 评论  false 回复消息
    private String commentator;//评论或回复消息
    /**
     * Id of the comment being replied to, held as a string; set only when that comment has a
     * commentUser.
     */
    private String commentId;//回复回复消息id
    private PopupWindow window;
    private Dialog dialog_more_goods, dialog_report_comment_tip, dialog_report_success_tip;
    private InfoDetailCommentListAdapter commentListAdapter;
    private GoodsMoreInfoAdapter adapter;
    private JuBaoAdapter mJuBaoAdapter;
    /**
     * Data for, in order, the header recommendation strip, the more-goods dialog and the
     * report-reason dialog. Each is refilled in place by the response handlers.
     */
    private List<InfoRecommendBean> infoRecommendsForAll, infoRecommendsForGoods, mJuBaoList;
    private InfoRecommendRVAdapter infoRecommendRVAdapter;
    /**
     * Id of the comment that was last long-pressed; addJuBao sends it as the reported comment.
     */
    private int mjubaoRid;

    @Override
    public int initView(final Bundle savedInstanceState) {
        return R.layout.activity_info_details;
    }

    @Override
    protected void getContentPresenterImp() {
        // The presenter is not kept here; mPresenter is assigned only through setPresenter.
        new ContentPresenterImp(this.mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Defaults to 0 when the extra is missing; that value then goes into every request URL and
        // param.
        mId = getIntent().getIntExtra(InfoDetailsActivity.REQUEST_CODE_ID, 0);
        mTitle = getIntent().getStringExtra(InfoDetailsActivity.REQEUST_CODE_TITLE);
        iv_collection.setVisibility(View.VISIBLE);
        share_rel.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        mReplyBeanPoList = new ArrayList<>();
        infoRecommendsForAll = new ArrayList<>();
        infoRecommendsForGoods = new ArrayList<>();
        mJuBaoList = new ArrayList<>();
        // The header must be built before initRVView, which attaches headerView to the comment
        // adapter.
        initHeaderView();
        initRVView();
    }

    private void initHeaderView() {
        // Inflated without a parent because the adapter hosts it as a header row.
        headerView = getLayoutInflater().inflate(R.layout.head_view_for_info_details, null);
        iv_top_bg = headerView.findViewById(R.id.iv_top_bg);
        tv_title = headerView.findViewById(R.id.tv_title);
        tv_time = headerView.findViewById(R.id.tv_time);
        wv_webView = headerView.findViewById(R.id.web_view);
        labels = headerView.findViewById(R.id.labels);
        tv_follow = headerView.findViewById(R.id.tv_follow);
        bg_img_iv = headerView.findViewById(R.id.bg_img_iv);
        img_iv = headerView.findViewById(R.id.img_iv);
        tv_username = headerView.findViewById(R.id.tv_username);
        tv_user_lable = headerView.findViewById(R.id.tv_user_lable);
        tv_user_tag = headerView.findViewById(R.id.tv_user_tag);
        tv_pipei = headerView.findViewById(R.id.tv_pipei);
        recommends_rv_list = headerView.findViewById(R.id.recommends_rv_list);
        tv_content_count = headerView.findViewById(R.id.tv_content_count);
        lly_no_data = headerView.findViewById(R.id.lly_no_data);
        iniWebView();
        //配置推荐列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        recommends_rv_list.setHasFixedSize(true);
        // Nested scrolling is turned off so the strip does not fight the outer comment list for
        // vertical drags.
        recommends_rv_list.setNestedScrollingEnabled(false);
        // The adapter wraps infoRecommendsForAll itself, so refilling that list and calling
        // notifyDataSetChanged refreshes the strip.
        infoRecommendRVAdapter = new InfoRecommendRVAdapter(infoRecommendsForAll);
        infoRecommendRVAdapter.openLoadAnimation();
        infoRecommendRVAdapter.setOnItemClickListener((adapter,view,position) -> {
            // Reads from the same list the adapter shows, so position maps straight to the tapped
            // bean.
            InfoRecommendBean infoRecommendBean = infoRecommendsForAll.get(position);
            UserDataUtil.startActivityBanner(mContext, infoRecommendBean.getType(), infoRecommendBean.getId(), infoRecommendBean.getTitle());
        });
        recommends_rv_list.setAdapter(infoRecommendRVAdapter);
    }

    private void iniWebView() {
        WebSettings webSettings = wv_webView.getSettings();
        // JavaScript is enabled so the article body page can run its scripts.
        webSettings.setJavaScriptEnabled(true);//设置运行JS脚本
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);// 设置可缩放
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//默认的页面缩放
        webSettings.setBuiltInZoomControls(false);// 不显示缩放工具
        webSettings.setDefaultFontSize(16);

        //开启Dom缓存，和LocalStorage
        webSettings.setDomStorageEnabled(true);
        //开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        //设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        // Together with wide-viewport mode, this scales the page to fit the screen width.
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        String dir = this.mContext.getApplicationContext().getCacheDir().getAbsolutePath();
        // The database path points at the app's cache directory.
        webSettings.setDatabasePath(dir);

        wv_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            /**
             * http/https 链接在本 webview 中打开，其他协议交给系统处理
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, which leaves the load to the WebView's default
                // handling.
                if (url != null) {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        // http and https links load inside this same WebView, and true tells the
                        // WebView the load has been handled.
                        view.loadUrl(url);
                        return true;
                    }else {
                        try {
                            // Other schemes are handed to the system as an ACTION_VIEW intent.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            mContext.startActivity(intent);
                            return true;
                        } catch (Exception localException) {
                            // When no app can take the intent, the exception is swallowed and true
                            // still stops the WebView from loading the URL itself.
                            return true;
                        }
                    }
                }
                return false;
            }

            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancelling makes any page with a certificate error fail to load instead of
                // continuing.
                sslErrorHandler.cancel();
            }

            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }
        });
    }

    @Override
    protected void setListener() {
        share_rel.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        show_more_goods_iv.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        // Needs commentListAdapter, so initRVView must have run before setListener.
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes mReplyBeanPoList directly.
                ReplyBean replyBean = mReplyBeanPoList.get(position);
                if (replyBean != null) {
                    switch (view.getId()) {
                        case R.id.lly_add_linke://赞
                            // Each action in this switch goes ahead only when getLogginActivlty
                            // returns true.
                            if (getLogginActivlty()) {
                                addLinke(replyBean.getId() + "");
                            }
                            break;
                        case R.id.content_tv://回复
                            if (getLogginActivlty()) {
                                // Marks the next submit as a reply; the popup is opened only when
                                // the comment has a commentUser, so otherwise nothing is posted.
                                mIsContent = false;
                                if (replyBean.getCommentUser() != null) {
                                    commentId = replyBean.getId() + "";
                                    showCommentPopuWindow();
                                    showKeyWord();
                                }
                            }
                            break;
                        case R.id.tv_more://更多
                            Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                            // The comment screen gets both the id and the whole comment object.
                            intent.putExtra("REQUEST_CODE_ID", replyBean.getId());
                            intent.putExtra("REQUEST_CODE_COMMENTDATA", replyBean);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
        tv_follow.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts over from page 1; responseObjSuc then clears the list
                // when page 1 comes back.
                pageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more requests the pageIndex that the last non-empty page already advanced.
                getListData();
            }
        });
        // Initial loads: the article detail together with the report reasons, then the first
        // comment page.
        startHtppDtata();
        getListData();

    }

    @Override
    public void onBackPressed() {
        // The finish starts first, then browse count plus one is posted so the list screen can
        // update its copy of this article.
        super.onBackPressed();
        if (mActiclePro != null) {
            mActiclePro.setBrowse(mActiclePro.getBrowse() + 1);
            EventBus.getDefault().post(mActiclePro, "GET_HOME_INFO");
        }
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.ib_back:
                // The toolbar back button repeats the back-press browse update before finishing.
                if (mActiclePro != null) {
                    mActiclePro.setBrowse(mActiclePro.getBrowse() + 1);
                    EventBus.getDefault().post(mActiclePro, "GET_HOME_INFO");
                }
                this.finish();
                break;
            // This listener is attached in responseObjSuc only for authors whose type is not
            // "internal".
            case R.id.img_iv:
                UserPro userPros = UserDataUtil.getUser(this.mContext);
                Bundle bundle = new Bundle();
                bundle.putInt("REQUEST_TETENT_COD_USERID", mUserId);
                bundle.putString("REQUEST_TETENT_COD_USERNAME", mNickName);
                if (userPros != null) {
                    // Flags the page as the user's own when the logged-in user is the author.
                    if (userPros.getId() == mUserId) {
                        bundle.putBoolean("isUserPage", true);
                    }
                }
                startLoginActivity(PersonHomePageActivity.class, bundle);
                break;
            case R.id.iv_collection://收藏
                if (getLogginActivlty()) {
                    // mCollected 1 means already collected, so the tap cancels; any other value
                    // adds.
                    if (mCollected == 1) {
                        delCollect();
                    } else {
                        addCollect();
                    }
                }
                break;
            case R.id.share_rel://分享
                if (mActiclePro != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.setTitle(mTitle);
                    // The article gives relative paths, which are prefixed with the fixed content
                    // host to build the share and image URLs.
                    shareInfo.setUrl("http://www.content.example" + mActiclePro.getShareUrl());
                    shareInfo.setImage("http://www.content.example" + mActiclePro.getCoverImgPath());
                    shareInfo.setContent(mActiclePro.getContent());
                    shareView(shareInfo);
                }
                break;
            case R.id.tv_follow://关注
                if (getLogginActivlty()) {
                    // mFollow 0 means not following, so the tap adds a follow; any other value
                    // cancels.
                    if (mFollow == 0) {
                        addFollow();
                    } else {
                        delFollow();
                    }
                }

                break;
            case R.id.comment_tv://评论资讯
                if (getLogginActivlty()) {
                    // Commenting needs the article detail to be loaded; until then a toast asks
                    // the user to retry.
                    if (mActiclePro != null) {
                        mIsContent = true;
                        showCommentPopuWindow();
                        showKeyWord();
                    } else {
                        ToastUtil.TextToast(this.mContext, "请稍后数据在加载请稍后重试");
                    }
                }
                break;
            case R.id.show_more_goods_iv:
                // The goods dialog opens only when the goods response held rows.
                if (infoRecommendsForGoods.size() > 0) {
                    openMoreGoodsDialog();
                } else {
                    ToastUtil.TextToast(this.mContext, "暂无数据");
                }
                break;
        }
    }

    private void initRVView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        inforeply_rv_list.setLayoutManager(linearLayoutManager);
        inforeply_rv_list.setHasFixedSize(true);
        inforeply_rv_list.setNestedScrollingEnabled(false);
        commentListAdapter = new InfoDetailCommentListAdapter(mReplyBeanPoList);
        // The header is added before the adapter is set, so it shows as the first row of the
        // comment list.
        commentListAdapter.addHeaderView(headerView);
        inforeply_rv_list.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is placed at the last touch point that dispatchTouchEvent recorded.
                // Its first item copies the comment text and its second opens the report dialog.
                QPopuWindow.getInstance(InfoDetailsActivity.this).builder.bindView(view, position)
                        .setPopupItemList(new String[]{"复制", "举报"})
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View anchorView, int anchorViewPosition, int position) {
                                ReplyBean replyBean = mReplyBeanPoList.get(anchorViewPosition);
                                // Set for both items, so a report sent later targets this comment.
                                mjubaoRid = replyBean.getId();
                                if (position == 0) {
                                    UserDataUtil.getClipboard(mContext, replyBean.getCommentContent());
                                } else {
                                    openReportCommentDialog();
                                }
                            }
                        })
                        .show();
                // Returns false, so the long press is reported to the adapter as not consumed.
                return false;
            }
        });
    }

    /**
     * Screen coordinates of the most recent touch, used to place the long-press popup.
     */
    private int rawX, rawY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded for every touch before normal dispatch, so the values are current when a long
        // press fires.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    private void openReportCommentDialog() {
        // A dialog built earlier is shown again when hidden; on first use, or while one is already
        // showing, a new dialog and adapter are built.
        if (dialog_report_comment_tip != null && !dialog_report_comment_tip.isShowing()) {
            dialog_report_comment_tip.show();
        } else {
            dialog_report_comment_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_comment_tip, null);
            RelativeLayout close_rel = content.findViewById(R.id.close_rel);
            jubao_rv_list = content.findViewById(R.id.jubao_rv_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            jubao_rv_list.setLayoutManager(linearLayoutManager);
            jubao_rv_list.setHasFixedSize(true);
            jubao_rv_list.setNestedScrollingEnabled(false);
            // Wraps mJuBaoList, which the report-reason response may already have filled before
            // the dialog existed.
            mJuBaoAdapter = new JuBaoAdapter(mJuBaoList);
            jubao_rv_list.setAdapter(mJuBaoAdapter);
            mJuBaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (getLogginActivlty()) {
                        InfoRecommendBean infoRecommendBean = mJuBaoList.get(position);
                        // Sends the reason's title; addJuBao takes the comment id from mjubaoRid.
                        addJuBao(infoRecommendBean.getTitle(), infoRecommendBean.getId());
                        // The dialog closes only when the login check passes.
                        dialog_report_comment_tip.dismiss();
                    }
                }
            });
            close_rel.setOnClickListener(v -> {
                dialog_report_comment_tip.dismiss();
            });
            dialog_report_comment_tip.setContentView(content);
            dialog_report_comment_tip.show();
        }
    }

    private void openMoreGoodsDialog() {
        // Built anew on every open, over the current goods list.
        dialog_more_goods = new Dialog(this, R.style.myDialogStyle);
        View content = getLayoutInflater().inflate(R.layout.dialog_more_goods, null);
        RecyclerView more_goodsList_lv = content.findViewById(R.id.more_goodsList_lv);
        //创建并设置Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        more_goodsList_lv.setLayoutManager(linearLayoutManager);
        adapter = new GoodsMoreInfoAdapter(infoRecommendsForGoods);
        more_goodsList_lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfoRecommendBean goodInfoPro = infoRecommendsForGoods.get(position);
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("REQUEST_CODE_ID", goodInfoPro.getId());
                intent.putExtra("REQEUST_CODE_TITLE", goodInfoPro.getTitle());
                startActivity(intent);
                dialog_more_goods.dismiss();
            }
        });
        dialog_more_goods.setContentView(content);
        dialog_more_goods.show();
    }


    /**
     * 弹出评论弹窗
     */
    private void showCommentPopuWindow() {
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "custom");
        // The callback stores the submitted text in commentator and calls addContent, which reads
        // the mIsContent value set before the popup opened.
        dialogFragment.setmOnGetData(new CustomDialogFragment.OnGetData() {
            @Override
            public void getData(String content) {
                commentator = content;
                addContent();
            }
        });
    }

    @Override
    protected String getActivityTitle() {
        // The title comes from the intent, so it is shown before the article detail loads.
        return mTitle;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Tells the base class not to register this screen on EventBus; the screen only posts to
        // it.
        return false;
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {
        // CONTENT_LIST_ONE carries the recommendation list and replaces the strip's contents.
        if (PresenterUtil.CONTENT_LIST_ONE == code) {
            ObjectToInfoUtil<InfoRecommendBean> listobj = new ObjectToInfoUtil<>();
            List<InfoRecommendBean> list = listobj.getList(baseBean);
            infoRecommendsForAll.clear();
            infoRecommendsForAll.addAll(list);
            infoRecommendRVAdapter.notifyDataSetChanged();
        } else if (PresenterUtil.CONTENT_LIST_20 == code) {
            ObjectToInfoUtil<InfoRecommendBean> listobj = new ObjectToInfoUtil<>();
            List<InfoRecommendBean> list = listobj.getList(baseBean);
            mJuBaoList.clear();
            mJuBaoList.addAll(list);
            // The report adapter exists only after the dialog has been opened once; before that
            // the list is filled for later use.
            if (mJuBaoAdapter != null) mJuBaoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        // Every object response first dismisses the loading dialog and swaps the loading layout
        // for the refresh layout.
        DialogUtil.DismissDialogLiading();
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (PresenterUtil.GET_HOMELIST_CODE == code) {
            mActiclePro = (ActiclePro) baseBean;
            if (mActiclePro != null) {
                // The cover is loaded only for a non-empty path; otherwise iv_top_bg keeps what it
                // had.
                if (!TextUtils.isEmpty(mActiclePro.getCoverImgPath())) {
                    ImageUtil.loadPicture(mContext, iv_top_bg, "http://www.content.example" + mActiclePro.getCoverImgPath(), 0);
                }
                mUrl = mActiclePro.getContentUrl();

                tv_title.setText(mActiclePro.getTitle());
                tv_time.setText(mActiclePro.getAuditTime());

                wv_webView.loadUrl("http://www.content.example" + mActiclePro.getContentUrl());
                // The collected flag and its icon are taken from the detail each time it loads.
                mCollected = mActiclePro.getCollected();
                if (mCollected == 1) {
                    iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_yes_ic));
                } else {
                    iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_no_ic));
                }

                // The label names are gathered into a string list for the LabelsView.
                List<LablePro> labellist = mActiclePro.getLabels();
                ArrayList<String> listlable = new ArrayList<>();
                for (LablePro lablePro : labellist) {
                    listlable.add(lablePro.getName());
                }
                labels.setLabels(listlable);

                UserPro authorPro = mActiclePro.getAuthor();
                if (authorPro != null) {
                    // The author card is filled only when the author has a head icon; otherwise
                    // the author fields and ids keep their earlier values.
                    if (authorPro.getHeadIcon() != null) {
                        mNickName = authorPro.getNickname();
                        ImageUtil.loadPicture(mContext, img_iv, "http://www.content.example" + authorPro.getHeadIcon(), 0);
                        ImageUtil.loadPictureTop(mContext, bg_img_iv, "http://www.content.example" + authorPro.getHeadIcon(), 10);
                        tv_username.setText(authorPro.getNickname());
                        tv_user_lable.setText(authorPro.getGrade().getGradeCode());
                        tv_user_tag.setText(authorPro.getConstellation());
                        authorId = authorPro.getId();
                        // "internal" authors get no follow button and no avatar click; other
                        // authors get both.
                        if(authorPro.getType().equals("internal")){
                            tv_follow.setVisibility(View.GONE);
                        }else{
                            img_iv.setOnClickListener(this);
                            tv_follow.setVisibility(View.VISIBLE);
                        }
                        tv_follow.setText(UserDataUtil.getConcernType(authorPro.getConcernType()));
                        // The follow text and mFollow both come from concernType, so they agree
                        // after every detail load.
                        mFollow = authorPro.getConcernType();
                        mUserId = authorPro.getId();
                        tv_pipei.setText(authorPro.getMatchDegree());
                    }
                }
                if (mActiclePro.getLabel() != null) {
                    labelId = mActiclePro.getLabel().getId();
                }
                // Issued only here and after later refreshes, because both requests need labelId
                // and authorId from this detail.
                getGeneralList();
                getGoodslList();
            }
        } else if (PresenterUtil.CONTENT_LIST_TWO == code) {
            ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean;
            List<ReplyBean> list = replyBeanPo.getRows();
            // Page 1 clears old rows, and a non-empty page advances pageIndex. Example: page 1
            // returns 10 rows, so the list holds 10 and pageIndex becomes 2; a load-more that
            // returns no rows leaves both unchanged.
            if (pageIndex == 1) {
                mReplyBeanPoList.clear();
            }
            if (list != null && list.size() > 0) {
                pageIndex++;
                mReplyBeanPoList.addAll(list);
            }
            commentListAdapter.notifyDataSetChanged();
            // The count shows the server's total, not the number of rows loaded so far.
            tv_content_count.setText("(" + replyBeanPo.getTotal() + ")");
            // The empty-state block shows only when no comments have been loaded at all.
            if (mReplyBeanPoList.size() == 0) {
                lly_no_data.setVisibility(View.VISIBLE);
            } else {
                lly_no_data.setVisibility(View.GONE);
            }
        } else if (PresenterUtil.CONTENT_LIST_THREE == code) {
            // The favorite state and count change locally and are posted, without reloading the
            // detail.
            mCollected = 1;
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_yes_ic));
            ToastUtil.TextToast(this.mContext, "添加收藏成功");
            if (mActiclePro != null) {
                mActiclePro.setCollected(1);
                mActiclePro.setFavorite(mActiclePro.getFavorite() + 1);
                EventBus.getDefault().post(mActiclePro, "GET_HOME_INFO");
            }
        } else if (PresenterUtil.CONTENT_LIST_FVOIE == code) {
            mCollected = 0;
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_no_ic));
            ToastUtil.TextToast(this.mContext, "取消收藏成功");
            if (mActiclePro != null) {
                mActiclePro.setCollected(0);
                mActiclePro.setFavorite(mActiclePro.getFavorite() - 1);
                EventBus.getDefault().post(mActiclePro, "GET_HOME_INFO");
            }
        } else if (PresenterUtil.CONTENT_LIST_13 == code) {
            // A follow change reloads the whole article detail, which also resets mFollow and the
            // follow text from the server.
            startHtppDtata();
            ToastUtil.TextToast(this.mContext, "关注成功");
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            startHtppDtata();
            ToastUtil.TextToast(this.mContext, "取消关注成功");
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            // Toggles the flag, then reloads comments from page 1 so the new like count shows.
            if (mIslinke) {
                mIslinke = false;
            } else {
                mIslinke = true;
            }
            startData();
        } else if (PresenterUtil.CONTENT_LIST_15 == code || PresenterUtil.CONTENT_LIST_16 == code) {
            ToastUtil.TextToast(this.mContext, "评论发布成功");
            startData();
            if (mActiclePro != null) {
                mActiclePro.setComment(mActiclePro.getComment() + 1);
                EventBus.getDefault().post(mActiclePro, "GET_HOME_INFO");
            }
        } else if (PresenterUtil.CONTENT_LIST_21 == code) {
            ToastUtil.TextToast(this.mContext, "举报成功");
            startData();
        } else if (PresenterUtil.CONTENT_LIST_22 == code) {
            // The goods icon is shown only when this response holds at least one row.
            GoodsRsPo goodsRsPo = (GoodsRsPo) baseBean;
            List<InfoRecommendBean> list = goodsRsPo.getRows();
            infoRecommendsForGoods.clear();
            infoRecommendsForGoods.addAll(list);
            if (infoRecommendsForGoods.size() > 0) {
                show_more_goods_iv.setVisibility(View.VISIBLE);
            } else {
                show_more_goods_iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Errors only dismiss the loading dialog and leave every view as it was.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // Ends both refresh and load-more whatever show is, so the refresh layout never stays in
        // its loading state.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {
        // Reloads comments from the first page; used after likes, comments and reports.
        pageIndex = 1;
        getListData();
    }

    @Override
    public void startHtppDtata() {
        HttpParams params = new HttpParams();
        // The article id is the last path segment of the detail URL.
        mPresenter.queryGetHttpData(params, new TypeReference<ActiclePro>() {
        }.getType(), "http://www.content.example/miwebproj/api/article/" + mId, PresenterUtil.GET_HOMELIST_CODE);
        // Report reasons are fetched again with every detail load, including the reload after a
        // follow change.
        getListJubao();
    }

    private void getGeneralList() {
        HttpParams params = new HttpParams();
        // Recommendations are filtered by this article, its label and its author; label and author
        // stay 0 until the detail sets them.
        params.put("objId", mId);
        params.put("labelId", labelId);
        params.put("authorId", authorId);

        mPresenter.queryGetListHttpData(params, new TypeReference<List<InfoRecommendBean>>() {
        }.getType(), "http://www.content.example/miwebproj/api/general/rec_contents", PresenterUtil.CONTENT_LIST_ONE);
    }

    private void getGoodslList() {
        HttpParams params = new HttpParams();
        // Pinned goods are filtered by the article's label only.
        params.put("labelId", labelId);
        mPresenter.queryGetHttpData(params, new TypeReference<GoodsRsPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/goodsAdmin/listStickGoodsInfos", PresenterUtil.CONTENT_LIST_22);
    }

    private void getListData() {
        HttpParams params = new HttpParams();
        params.put("jointId", mId);
        params.put("commentType", "ARTICLE");
        // Asks only for article comments on this article, one page of pageSize at a time.
        params.put("commentStatus", 1);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        mPresenter.queryGetHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/comments/list", PresenterUtil.CONTENT_LIST_TWO);
        //详情到了才有标签和作者; 详情到时会请求推荐列表
        if (mActiclePro != null) {
            // Every comment refresh after the detail exists also refreshes the recommendation
            // strip.
            getGeneralList();
        }
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        // The loading dialog is closed in responseObjSuc or showErrorInfo. The collect response
        // body is not read; only the code drives the update.
        DialogUtil.ShowDialogLiading(this.mContext, false);
        HttpParams params = new HttpParams();
        params.put("objId", mId + "");
        params.put("objType", "1");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/collect/add", PresenterUtil.CONTENT_LIST_THREE);
    }

    /**
     * 取消收藏
     */
    private void delCollect() {
        DialogUtil.ShowDialogLiading(this.mContext, false);
        HttpParams params = new HttpParams();
        params.put("objId", mId + "");
        params.put("objType", "1");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/collect/cancel", PresenterUtil.CONTENT_LIST_FVOIE);
    }

    /**
     * 关注
     */
    private void addFollow() {
        DialogUtil.ShowDialogLiading(this.mContext, false);
        HttpParams params = new HttpParams();
        // Sends the author id taken from the detail as the user to follow.
        params.put("concernUserId", mUserId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/concern/add", PresenterUtil.CONTENT_LIST_13);
    }

    /**
     * 取消关注
     */
    private void delFollow() {
        DialogUtil.ShowDialogLiading(this.mContext, false);
        HttpParams params = new HttpParams();
        params.put("concernUserId", mUserId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/concern/cancel", PresenterUtil.CONTENT_LIST_14);
    }

    /**
     * 添加 回复 评论
     */
    private void addContent() {
        // mIsContent picks the endpoint: true posts a new article comment, false posts a reply to
        // commentId.
        if (mIsContent) {
            DialogUtil.ShowDialogLiading(this.mContext, false);
            HttpParams params = new HttpParams();
            params.put("commentContent", commentator + "");
            params.put("jointId", mId + "");
            params.put("commentType", "ARTICLE");
            mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
            }.getType(), "http://www.content.example/miwebproj/api/comments/save", PresenterUtil.CONTENT_LIST_15);
        } else {
            DialogUtil.ShowDialogLiading(this.mContext, false);
            HttpParams params = new HttpParams();
            params.put("replyContent", commentator + "");
            // commentId holds the id of the comment being replied to, set in the child-click
            // handler.
            params.put("replyCommentId", commentId + "");
            mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
            }.getType(), "http://www.content.example/miwebproj/api/comments/reply", PresenterUtil.CONTENT_LIST_16);
        }

    }

    /**
     * 点赞
     */
    private void addLinke(String commentId) {
        // The like carries the logged-in user's nickname and id together with the liked comment
        // id.
        UserPro userPro = UserDataUtil.getUser(mContext);
        DialogUtil.ShowDialogLiading(this.mContext, false);
        HttpParams params = new HttpParams();
        params.put("commentator", userPro.getNickname() + "");
        params.put("commentatorID", userPro.getId() + "");
        params.put("commentId", commentId + "");
        params.put("source", "article");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/commentlikes/save", PresenterUtil.CONTENT_LIST_19);
    }

    /**
     * 获取举报类型
     */
    private void getListJubao() {
        HttpParams params = new HttpParams();
        // No parameters are sent; the response fills the report-reason list under CONTENT_LIST_20.
        mPresenter.queryGetListHttpData(params, new TypeReference<List<InfoRecommendBean>>() {
        }.getType(), "http://www.content.example/miwebproj/api/commentreport/rrList", PresenterUtil.CONTENT_LIST_20);
    }

    /**
     * 举报评论
     */
    private void addJuBao(String reportContent, int jointId) {
        DialogUtil.ShowDialogLiading(this.mContext, false);
        HttpParams params = new HttpParams();
        params.put("source", "article");
        params.put("reportContent", reportContent);
        // The jointId sent is mjubaoRid, the comment last long-pressed, not the method's jointId
        // argument.
        params.put("jointId", mjubaoRid);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.content.example/miwebproj/api/commentreport/save", PresenterUtil.CONTENT_LIST_21);
    }

}
