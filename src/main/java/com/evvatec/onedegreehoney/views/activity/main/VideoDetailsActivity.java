/*
 * Shows one video article: a header with the player, title, summary, labels and a row of
 * recommendations, above a paged comment list with bars for commenting, collecting and sharing.
 * Every request goes through mPresenter and comes back to responseObjSuc or responseListSuc, which
 * branch on the PresenterUtil code sent with the request. The detail response drives everything
 * else: it fills mActiclePro, labelId and authorId and starts the player, and only then requests
 * recommendations and goods, since both need labelId. Comment, like, report and collect actions
 * post to the server and then reload the first page of comments, and counter changes on the
 * article are posted on EventBus under GET_HOME_VIDEO.
 */
package com.evvatec.onedegreehoney.views.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.evvatec.onedegreehoney.views.activity.adapter.InfoDetailCommentListAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoMoreGoodsAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoRecommendRVAdapter;
import com.evvatec.onedegreehoney.views.activity.adapter.JuBaoAdapter;
import com.evvatec.onedegreehoney.views.activity.shopping.GoodsDetailsActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.evvatec.onedegreehoney.views.widget.SampleCoverVideo;
import com.evvatec.onedegreehoney.views.widget.dialog.CustomDialogFragment;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class VideoDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View {

    /**
     * Intent extra keys for the title, the boolean read into mIsUs and the article id; other
     * screens use these exact string values, so they must stay unchanged even where misspelled.
     */
    public static final String REQEUST_CODE_TITLE = "REQEUST_CODE_TITLE";
    public static final String REQEUST_CODE_USE = "REQEUST_CODE_USE";
    public static final String REQUEST_CODE_ID = "REQUEST_CODE_ID";
    @BindView(R.id.dl_root)
    DrawerLayout dl_root;
    @BindView(R.id.content_rl)
    LinearLayout content_rl;
    @BindView(R.id.inforeply_rv_list)
    RecyclerView inforeply_rv_list;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.show_more_goods_iv)
    ImageView show_more_goods_iv;
    @BindView(R.id.tv_right)
    TextView tv_right;


    /**
     * Set once the player reports onPrepared; together with isPause it decides whether a rotation
     * is passed on to the player.
     */
    private boolean isPlay;
    private boolean isPause;
    /**
     * Holds the text typed into the comment dialog, which addContent sends either as a new comment
     * or as a reply.
     */
    private String commentator;
    /**
     * Id of the comment being replied to, stored as a string when a comment's content_tv is tapped
     * and read by addContent when mIsContent is false.
     */
    private String commentId;
    private int mId;
    private int labelId;
    private int authorId;
    /**
     * Collected state from the server: 1 means the article is in the user's collection, any other
     * value means it is not; it picks between addCollect and delCollect.
     */
    private int mCollected;
    /**
     * Flipped on every like response; nothing in this class reads it.
     */
    private boolean mIslinke;
    private boolean mIsUs;
    private View headerView;
    private PopupWindow window;
    private String mUrl;
    private ActiclePro mActiclePro;
    private LabelsView labels;
    private TextView tv_content_count, tv_title, tv_content;
    private RecyclerView recommends_rv_list, jubao_rv_list;
    private Dialog dialog_report_comment_tip;
    private InfoRecommendRVAdapter infoRecommendRVAdapter;
    private JuBaoAdapter mJuBaoAdapter;
    private List<InfoRecommendBean> infoRecommendsForAll;
    private List<InfoRecommendBean> infoRecommendsForGoods;
    private List<String> popupMenuItemList = new ArrayList<>();
    /**
     * True sends the dialog text as a top-level comment on the video, false as a reply to
     * commentId; comment_tv sets it true, tapping a comment's content sets it false.
     */
    private boolean mIsContent = true;
    /**
     * One-based page of comments to request next; reset to 1 for a refresh and advanced only when
     * a page comes back with rows.
     */
    private int pageIndex = 1;

    /**
     * Last raw screen coordinates of any touch, kept so the long-press menu opens at the finger.
     */
    private int rawX;
    private int rawY;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_video_details;
    }

    @Override
    protected void getContentPresenterImp() {
        // mPresenter is assigned only in setPresenter, and every request method below calls it.
        new ContentPresenterImp(mContext, this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // A missing id becomes 0, which is then sent as the article id in every request.
        mId = getIntent().getIntExtra(REQUEST_CODE_ID, 0);
        mTitle = getIntent().getStringExtra(REQEUST_CODE_TITLE);
        mIsUs = getIntent().getBooleanExtra(REQEUST_CODE_USE, false);
        iv_collection.setVisibility(View.VISIBLE);
        share_rel.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.GONE);
        // Lists are created before the adapters that wrap them; the adapters keep these same
        // instances, so the response handlers must clear and refill them rather than replace them.
        mReplyBeanPoList = new ArrayList<>();
        infoRecommendsForAll = new ArrayList<>();
        mJuBaoList = new ArrayList<>();
        infoRecommendsForGoods = new ArrayList<>();
        initHeaderView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inforeply_rv_list.setLayoutManager(linearLayoutManager);
        inforeply_rv_list.setHasFixedSize(true);
        inforeply_rv_list.setNestedScrollingEnabled(false);
        commentListAdapter = new InfoDetailCommentListAdapter(mReplyBeanPoList);
        // The video player, recommendations and labels live in this header, so they scroll away
        // together with the comments.
        commentListAdapter.addHeaderView(headerView);
        inforeply_rv_list.setAdapter(commentListAdapter);
        commentListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // Opens a two-item menu at the last touch point taken in dispatchTouchEvent: item
                // 0 copies the comment text, item 1 opens the report dialog.
                QPopuWindow.getInstance(VideoDetailsActivity.this)
                        .builder
                        .bindView(view, position)
                        .setPopupItemList(new String[]{"复制", "举报"})
                        .setPointers(rawX, rawY)
                        .setOnPopuListItemClickListener(new QPopuWindow.OnPopuListItemClickListener() {
                            @Override
                            public void onPopuListItemClick(View anchorView, int anchorViewPosition, int position) {
                                // The chosen comment's id goes into mjubaoRid before either
                                // action, because addJuBao reads the reported comment from that
                                // field.
                                ReplyBean replyBean = mReplyBeanPoList.get(anchorViewPosition);
                                mjubaoRid = replyBean.getId();
                                if (position == 0) {
                                    UserDataUtil.getClipboard(mContext, replyBean.getCommentContent());
                                } else {
                                    openReportCommentDialog();
                                }
                            }
                        }).show();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Records the position before dispatching, so a long-click handled during this dispatch
        // already sees the new coordinates.
        rawX = (int) ev.getRawX();
        rawY = (int) ev.getRawY();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 初始化头部
     */

    private void initHeaderView() {
        // Inflated with no parent and added as the comment adapter's header; the player view is
        // found here because it belongs to this header, not to the activity layout.
        headerView = getLayoutInflater().inflate(R.layout.head_view_for_video_details, null);
        video_item_player = (SampleCoverVideo) headerView.findViewById(R.id.video_item_player);
        recommends_rv_list = (RecyclerView) headerView.findViewById(R.id.recommends_rv_list);
        tv_content_count = (TextView) headerView.findViewById(R.id.tv_content_count);
        labels = (LabelsView) headerView.findViewById(R.id.labels);
        tv_title = (TextView) headerView.findViewById(R.id.tv_title);
        tv_content = (TextView) headerView.findViewById(R.id.tv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recommends_rv_list.setLayoutManager(linearLayoutManager);
        recommends_rv_list.setHasFixedSize(true);
        recommends_rv_list.setNestedScrollingEnabled(false);
        infoRecommendRVAdapter = new InfoRecommendRVAdapter(infoRecommendsForAll);
        infoRecommendRVAdapter.openLoadAnimation();
        // Taps hand the item's type, id and title to UserDataUtil.startActivityBanner, which picks
        // the screen to open.
        infoRecommendRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            InfoRecommendBean infoRecommendBean = infoRecommendsForAll.get(position);
            UserDataUtil.startActivityBanner(mContext,
                    infoRecommendBean.getType(),
                    infoRecommendBean.getId(),
                    infoRecommendBean.getTitle());
        });
        recommends_rv_list.setAdapter(infoRecommendRVAdapter);
    }

    /**
     * 举报提示弹出框
     */
    private void openReportCommentDialog() {
        // The first call builds the dialog; later calls reuse it while it is hidden. When no
        // dialog exists yet, or the existing one is showing, a new one is built and shown.
        if (dialog_report_comment_tip != null && !dialog_report_comment_tip.isShowing()) {
            dialog_report_comment_tip.show();
        } else {
            dialog_report_comment_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_report_comment_tip, null);
            RelativeLayout close_rel = (RelativeLayout) content.findViewById(R.id.close_rel);
            jubao_rv_list = (RecyclerView) content.findViewById(R.id.jubao_rv_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            jubao_rv_list.setLayoutManager(linearLayoutManager);
            jubao_rv_list.setHasFixedSize(true);
            jubao_rv_list.setNestedScrollingEnabled(false);
            // The adapter wraps mJuBaoList, which the CONTENT_LIST_20 response may already have
            // filled; until this runs, that response only refills the list without notifying.
            mJuBaoAdapter = new JuBaoAdapter(mJuBaoList);
            jubao_rv_list.setAdapter(mJuBaoAdapter);
            mJuBaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reports need a logged-in user; getLogginActivlty gates the post and the
                    // dismiss alike, so for a logged-out user the dialog stays open.
                    if (getLogginActivlty()) {
                        InfoRecommendBean infoRecommendBean = mJuBaoList.get(position);
                        // The tapped reason's title becomes the report text; the reported comment
                        // is the one stored in mjubaoRid by the long-press menu.
                        addJuBao(infoRecommendBean.getTitle(), infoRecommendBean.getId());
                        dialog_report_comment_tip.dismiss();
                    }
                }
            });
            close_rel.setOnClickListener(v -> dialog_report_comment_tip.dismiss());
            dialog_report_comment_tip.setContentView(content);
            dialog_report_comment_tip.show();
        }
    }

    private OrientationUtils orientationUtils;

    /**
     * Both the video path and the cover path from the detail response are relative and get the
     * same fixed host prefix here.
     */
    private void initVideo(String url) {
        mUrl = "http://www.video-host.example" + url;
        mImageUrl = "http://www.video-host.example" + mActiclePro.getCoverImgPath();
        // The cover image is loaded into a separate ImageView, which the player shows as its
        // thumbnail until playback starts.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.loadPicture(mContext, imageView, mImageUrl, 0);
        resolveNormalVideoUI();

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, video_item_player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);


        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Built options configure video_item_player in place through build; touch gestures are on,
        // fullscreen is locked to landscape, playback is cached while playing and the article
        // title is shown.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(mUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(mActiclePro.getTitle())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        // objects[0] and objects[1] are only logged here, so reading them assumes
                        // the player passes at least two values to these callbacks.
                        Debuger.printfError("***** onPrepared **** " + objects[0]);//title
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            // After fullscreen closes, the screen orientation is reset to
                            // portrait.
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                })
                .build(video_item_player);

        video_item_player.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                video_item_player.startWindowFullscreen(mContext, true, true);
            }
        });

    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // When the player is in fullscreen, back only leaves fullscreen and the activity stays
        // open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();

        // Posts the article with its browse count raised by one after the activity begins to
        // close, so the list screen can refresh this item; the ib_back button does the same.
        if (mActiclePro != null) {
            ActiclePro acticlePro = mActiclePro;
            acticlePro.setBrowse(acticlePro.getBrowse() + 1);
            EventBus.getDefault().post(acticlePro, "GET_HOME_VIDEO");
        }
    }

    @Override
    protected void setListener() {
        // This registration needs initData to have run first, since commentListAdapter is created
        // there.
        comment_tv.setOnClickListener(this);
        share_rel.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        show_more_goods_iv.setOnClickListener(this);
        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mReplyBeanPoList directly.
                ReplyBean replyBean = mReplyBeanPoList.get(position);
                if (replyBean == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.content_tv:
                        if (getLogginActivlty()) {
                            mIsContent = false;
                            // A reply needs a comment author; with none, the tap does nothing
                            // after mIsContent has already been set to false.
                            if (replyBean.getCommentUser() == null) {
                                return;
                            }
                            commentId = replyBean.getId() + "";
                            showCommentPopuWindow();
                            showKeyWord();
                        }
                        break;
                    case R.id.lly_add_linke:
                        if (getLogginActivlty()) {
                            // Likes go out as the comment id; the response reloads the first page
                            // so the new count shows.
                            addLinke(replyBean.getId() + "");
                        }
                        break;
                    case R.id.tv_more:
                        // Opens the full thread of this comment, passing both its id and the whole
                        // ReplyBean.
                        Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                        intent.putExtra("REQUEST_CODE_ID", replyBean.getId());
                        intent.putExtra("REQUEST_CODE_COMMENTDATA", replyBean);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1, while load-more asks for whatever page
                // pageIndex has reached.
                pageIndex = 1;
                getListData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getListData();
            }
        });
        // The detail request and the first comment page go out together; the recommendation
        // request inside getListData is skipped here because mActiclePro is still null.
        startHtppDtata();
        getListData();
    }

    private InfoMoreGoodsAdapter adapter;
    private Dialog dialog_more_goods;

    /**
     * 更多商品弹出层
     */
    private void openMoreGoodsDialog() {
        // Builds a new dialog and adapter on every call, over the goods list filled by the
        // CONTENT_LIST_22 response.
        dialog_more_goods = new Dialog(this, R.style.myDialogStyle);
        View content = getLayoutInflater().inflate(R.layout.dialog_more_goods, null);
        RecyclerView more_goodsList_lv = (RecyclerView) content.findViewById(R.id.more_goodsList_lv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        more_goodsList_lv.setLayoutManager(linearLayoutManager);
        adapter = new InfoMoreGoodsAdapter(infoRecommendsForGoods);
        more_goodsList_lv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a goods item opens its detail screen by id and title and closes this
                // dialog.
                InfoRecommendBean infoRecommendBean = infoRecommendsForGoods.get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("REQUEST_CODE_ID", infoRecommendBean.getId());
                intent.putExtra("REQEUST_CODE_TITLE", infoRecommendBean.getTitle());
                startActivity(intent);
                dialog_more_goods.dismiss();
            }
        });
        dialog_more_goods.setContentView(content);
        dialog_more_goods.show();
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.comment_tv:
                // Commenting needs a logged-in user and the detail response; before that arrives,
                // a toast asks the user to retry.
                if (getLogginActivlty()) {
                    if (mActiclePro != null) {
                        mIsContent = true;
                        showCommentPopuWindow();
                        showKeyWord();
                    } else {
                        ToastUtil.TextToast(mContext, "请稍后数据在加载请稍后重试");
                    }
                }
                break;
            case R.id.show_more_goods_iv:
                // Opens only when goods were returned; the button is also hidden in that case by
                // responseObjSuc.
                if (infoRecommendsForGoods.size() > 0) {
                    openMoreGoodsDialog();
                } else {
                    ToastUtil.TextToast(mContext, "暂无数据");
                }
                break;
            case R.id.iv_collection:
                if (!getLogginActivlty()) {
                    return;
                }
                // Toggles the collected state: 1 removes, anything else adds; the icon and
                // mCollected change only in the server response.
                if (mCollected == 1) {
                    delCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.share_rel:
                if (mActiclePro != null) {
                    ShareInfo shareInfo = new ShareInfo();
                    // The share title is the title from the launching intent, while the URL and
                    // image use the detail response's paths with the host prefix.
                    shareInfo.setTitle(mTitle);
                    shareInfo.setUrl("http://www.video-host.example" + mActiclePro.getShareUrl());
                    shareInfo.setImage("http://www.video-host.example" + mActiclePro.getCoverImgPath());
                    shareInfo.setContent(mActiclePro.getSummary());
                    shareView(shareInfo);
                }
                break;
            case R.id.ib_back:
                // Posts the same browse-count event as onBackPressed and then finishes directly,
                // without the fullscreen handling in onBackPressed.
                if (mActiclePro != null) {
                    ActiclePro acticlePro = mActiclePro;
                    acticlePro.setBrowse(acticlePro.getBrowse() + 1);
                    EventBus.getDefault().post(acticlePro, "GET_HOME_VIDEO");
                }
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 评论弹出框
     *
     */

    private void showCommentPopuWindow() {
        // A new dialog fragment per call; its callback stores the typed text and sends it at once,
        // so mIsContent must already be set when the user submits.
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "custom");
        dialogFragment.setmOnGetData(new CustomDialogFragment.OnGetData() {
            @Override
            public void getData(String content) {
                commentator = content;
                addContent();
            }
        });
    }

    @Override
    protected void onPause() {
        // Pauses whichever player is on screen, the fullscreen copy if one exists; isPause then
        // blocks rotation handling until resume.
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the rotation helper's listener and every GSY player after the activity is torn
        // down.
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        GSYVideoManager.releaseAllVideos();
    }

    //如果需要兼容重力感应，请使用这个代替android:configChanges="orientation"
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            // Only a video that is playing and not paused follows a rotation; passing
            // orientationUtils lets the player enter or leave fullscreen to match.
            video_item_player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    private void resolveNormalVideoUI() {
        //增加title
        video_item_player.getTitleTextView().setVisibility(View.VISIBLE);
        video_item_player.getBackButton().setVisibility(View.INVISIBLE);
    }

    /**
     * In fullscreen the player lives in a separate window, so lifecycle calls must go to
     * getFullWindowPlayer or they would reach the hidden player.
     */
    private GSYVideoPlayer getCurPlay() {
        if (video_item_player != null && video_item_player.getFullWindowPlayer() != null) {
            return video_item_player.getFullWindowPlayer();
        }
        return video_item_player;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //关闭软件盘
    @Override
    public void closeKeyWord() {
        // peekDecorView returns null if the window has no decor yet, and then there is no token to
        // hide the keyboard with.
        View view = getWindow().peekDecorView();//一个View
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            //关闭软件盘api
            inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showKeyWord() {
        try {
            //打开软件盘api
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getActivityTitle() {
        return mTitle;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // False leaves this activity unregistered from EventBus; it only posts events.
        return false;
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

        // CONTENT_LIST_ONE carries the recommendation row and CONTENT_LIST_20 the report reasons;
        // both lists are cleared and refilled in place so their adapters keep seeing them.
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
            // The report adapter exists only after the report dialog has been opened once; before
            // that the data waits in mJuBaoList.
            if (mJuBaoAdapter != null) mJuBaoAdapter.notifyDataSetChanged();
        }

    }

    private InfoDetailCommentListAdapter commentListAdapter;

    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        DialogUtil.DismissDialogLiading();
        // Any object response ends the first-load state by hiding loading_layout and showing the
        // refresh layout.
        if (loading_layout != null && refreshLayout != null) {
            loading_layout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (PresenterUtil.CONTENT_LIST_TWO == code) {
            ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean;
            List<ReplyBean> list = replyBeanPo.getRows();
            // Page 1 replaces the list, later pages append. Example: a refresh gets 10 rows, so
            // the list is cleared, filled with 10, and pageIndex becomes 2; if page 2 then comes
            // back empty, pageIndex stays 2 and the list is unchanged.
            if (pageIndex == 1) {
                mReplyBeanPoList.clear();
            }
            if (list != null && list.size() > 0) {
                pageIndex++;
                mReplyBeanPoList.addAll(list);
            }
            commentListAdapter.notifyDataSetChanged();
            // The header count shows the server's total, not the number of rows loaded so far.
            tv_content_count.setText("(" + replyBeanPo.getTotal() + ")");
        } else if (PresenterUtil.GET_HOMELIST_CODE == code) {
            mActiclePro = (ActiclePro) baseBean;
            if (mActiclePro != null) {
                // Everything that depends on the article is set here, and the player,
                // recommendation and goods requests come only afterwards because they need the
                // video path, labelId and authorId.
                mCollected = mActiclePro.getCollected();
                List<LablePro> labellist = mActiclePro.getLabels();
                ArrayList<String> listlable = new ArrayList<>();
                for (LablePro lablePro : labellist) {
                    listlable.add(lablePro.getName());
                }
                labels.setLabels(listlable);
                tv_title.setText(mActiclePro.getTitle());
                tv_content.setText(mActiclePro.getSummary());
                if (mActiclePro.getLabel() != null) {
                    labelId = mActiclePro.getLabel().getId();
                }
                if (mActiclePro.getAuthor() != null) {
                    authorId = mActiclePro.getAuthor().getId();
                }
                // The icon follows the server value; the collect button later reads mCollected to
                // choose add or remove.
                if (mCollected == 1) {
                    iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_yes_ic));
                } else {
                    iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_no_ic));
                }
                initVideo(mActiclePro.getVideoFilePath());
                getGeneralList();
                getGoodslList();
            }

        } else if (PresenterUtil.CONTENT_LIST_THREE == code) {
            // Collect succeeded: the local state, icon and favorite count are updated without a
            // reload, and the changed article is posted so other screens can match.
            mCollected = 1;
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_yes_ic));
            ToastUtil.TextToast(mContext, "添加收藏成功");
            if (mActiclePro != null) {
                mActiclePro.setCollected(1);
                mActiclePro.setFavorite(mActiclePro.getFavorite() + 1);
                EventBus.getDefault().post(mActiclePro, "GET_HOME_VIDEO");
            }
        } else if (PresenterUtil.CONTENT_LIST_FVOIE == code) {
            // Remove succeeded: the mirror of the add branch, lowering the favorite count by one.
            mCollected = 0;
            iv_collection.setImageDrawable(getResources().getDrawable(R.mipmap.collection_no_ic));
            ToastUtil.TextToast(mContext, "取消收藏成功");
            if (mActiclePro != null) {
                mActiclePro.setCollected(0);
                mActiclePro.setFavorite(mActiclePro.getFavorite() - 1);
                EventBus.getDefault().post(mActiclePro, "GET_HOME_VIDEO");
            }
        } else if (PresenterUtil.CONTENT_LIST_19 == code) {
            // A like response flips mIslinke and reloads the first comment page so like counts
            // come from the server.
            if (mIslinke) {
                mIslinke = false;
            } else {
                mIslinke = true;
            }
            startData();
        } else if (PresenterUtil.CONTENT_LIST_15 == code || PresenterUtil.CONTENT_LIST_16 == code) {
            ToastUtil.TextToast(mContext, "评论发布成功");
            startData();
            if (mActiclePro != null) {
                mActiclePro.setComment(mActiclePro.getComment() + 1);
                EventBus.getDefault().post(mActiclePro, "GET_HOME_VIDEO");
            }
        } else if (PresenterUtil.CONTENT_LIST_21 == code) {
            ToastUtil.TextToast(mContext, "举报成功");
            startData();
        } else if (PresenterUtil.CONTENT_LIST_22 == code) {
            // The goods list is replaced, and the more-goods button is shown only when it has at
            // least one item.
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
        // Only the blocking loading dialog is closed here; the refresh and load-more indicators
        // are ended in showProcess.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // Whatever the flag, ends both the refresh and the load-more animations.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void startData() {
        // Used after every successful post, so the list always restarts from the first page.
        pageIndex = 1;
        getListData();
    }

    @Override
    public void startHtppDtata() {
        //请求视频详情信息
        HttpParams params = new HttpParams();
        // The article id is appended to the path, and the answer comes back under
        // GET_HOMELIST_CODE.
        mPresenter.queryGetHttpData(params, new TypeReference<ActiclePro>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/video/" + mId, PresenterUtil.GET_HOMELIST_CODE);
        //请求举报列表
        getListJubao();
    }

    private void getGeneralList() {
        HttpParams params = new HttpParams();
        // Sends the current article, label and author so the server can return related content;
        // labelId and authorId are 0 until the detail response sets them.
        params.put("objId", mId);
        params.put("labelId", labelId);
        params.put("authorId", authorId);
        mPresenter.queryGetListHttpData(params, new TypeReference<List<InfoRecommendBean>>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/general/rec_contents", PresenterUtil.CONTENT_LIST_ONE);
    }

    private void getGoodslList() {
        HttpParams params = new HttpParams();
        // Goods are chosen by the article's label only, so this must run after labelId is set.
        params.put("labelId", labelId);
        mPresenter.queryGetHttpData(params, new TypeReference<GoodsRsPo>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/goodsAdmin/listStickGoodsInfos", PresenterUtil.CONTENT_LIST_22);
    }

    //点赞
    private void addLinke(String commentId) {
        // Sends the current user's nickname and id with the liked comment's id, tagged with source
        // video.
        UserPro userPro = UserDataUtil.getUser(mContext);
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("commentator", "" + userPro.getNickname());
        params.put("commentatorID", "" + userPro.getId());
        params.put("commentId", "" + commentId);
        params.put("source", "video");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/commentlikes/save", PresenterUtil.CONTENT_LIST_19);
    }


    /**
     * Fixed page size for comment requests; the load-more logic does not compare a page's row
     * count with it.
     */
    private int pageSize = 10;


    private String mImageUrl;
    private List<InfoRecommendBean> mJuBaoList;
    private List<ReplyBean> mReplyBeanPoList;
    private SampleCoverVideo video_item_player;
    private String mTitle;
    private int mjubaoRid;

    /**
     * The target is chosen by mIsContent: a top-level comment is tied to the video by jointId and
     * commentType VIDEO, a reply only by replyCommentId.
     */
    private void addContent() {
        if (mIsContent) {
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("commentContent", "" + commentator);
            params.put("jointId", "" + mId);
            params.put("commentType", "VIDEO");
            mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
            }.getType(), "http://www.video-host.example/miwebproj/api/comments/save", PresenterUtil.CONTENT_LIST_15);
        } else {
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("replyContent", "" + commentator);
            params.put("replyCommentId", "" + commentId);
            mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
            }.getType(), "http://www.video-host.example/miwebproj/api/comments/reply", PresenterUtil.CONTENT_LIST_16);
        }

    }

    /**
     * Requests only comments with status 1 for this video, at the current pageIndex.
     */
    private void getListData() {
        HttpParams params = new HttpParams();
        params.put("jointId", mId);
        params.put("commentType", "VIDEO");
        params.put("commentStatus", 1);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        mPresenter.queryGetHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/comments/list", PresenterUtil.CONTENT_LIST_TWO);
        //请求推荐列表 (详情到了才有标签和作者; 详情到时会请求)
        if (mActiclePro != null) {
            getGeneralList();
        }
    }

    private void getListJubao() {
        HttpParams params = new HttpParams();
        // Report reasons are fetched with no parameters when the detail is requested, so the list
        // is usually ready before the report dialog opens.
        mPresenter.queryGetListHttpData(params, new TypeReference<List<InfoRecommendBean>>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/commentreport/rrList", PresenterUtil.CONTENT_LIST_20);
    }

    private void addJuBao(String reportContent, int jointId) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("source", "video");
        params.put("reportContent", reportContent);
        // The reported comment comes from mjubaoRid, set when the long-press menu item was chosen.
        params.put("jointId", mjubaoRid);
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/commentreport/save", PresenterUtil.CONTENT_LIST_21);
    }

    /**
     * 添加收藏
     */
    private void addCollect() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        // Add and remove send the same body, objId and objType 2, and differ only in path and
        // result code.
        params.put("objId", "" + mId);
        params.put("objType", "2");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/collect/add", PresenterUtil.CONTENT_LIST_THREE);
    }

    /**
     * 删除收藏
     */
    private void delCollect() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("objId", "" + mId);
        params.put("objType", "2");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.video-host.example/miwebproj/api/collect/cancel", PresenterUtil.CONTENT_LIST_FVOIE);
    }
}
