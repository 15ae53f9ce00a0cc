/*
 * Shows one comment as a header and below it a paged list of replies related to it. A logged-in
 * user can like a reply, reply to the comment, reply to a reply, or open a reply in a new instance
 * of this screen. initData reads the comment id and header data from the intent, and setListener
 * builds the list, wires the taps and requests the first page. Each request carries a code that
 * responseObjSuc acts on: CONTENT_LIST_TWO fills the list, while 19, 16 and 15 (like, reply to a
 * reply, reply to the comment) reload from page 1. mIsContent and mppid are shared between the tap
 * handlers and addContent to choose which comment a reply targets.
 */
package com.evvatec.onedegreehoney.views.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBean;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.InfoDetailCommentListAdapter;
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

/**
 * 描述：资讯详情 - 回复
 */

public class CommentDetailsActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    /**
     * The extra keys: the id is read as an int and the data as a serialized ReplyBean. The tv_more
     * handler sets both to open the next level.
     */
    public static final String REQUEST_CODE_ID = "REQUEST_CODE_ID"; //评论Id
    public static final String REQUEST_CODE_COMMENTDATA = "REQUEST_CODE_COMMENTDATA"; //评论数据
    //头部刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.inforeply_rv_list)
    RecyclerView inforeply_rv_list;

    @BindView(R.id.ci_image)
    CircleImageView ci_image;
    @BindView(R.id.comment_user_name_tv)
    TextView comment_user_name_tv;
    @BindView(R.id.tag_user_name_tv)
    TextView tag_user_name_tv;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.comment_tv)
    TextView comment_tv;


    private ReplyBean mReplyBean;

    private List<ReplyBean> mReplyBeanPoList;
    private InfoDetailCommentListAdapter commentListAdapter;

    /**
     * Paging works as in the member list: pageIndex moves forward only when a page returns rows,
     * and it is reset to 1 before any full reload.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private int mCommentId;
    /**
     * Taken from the tapped reply's id, and sent as replyCommentId only while mIsContent is false.
     */
    private int mppid;    //关联评论Id
    /**
     * true replies to the comment shown (mCommentId), false replies to mppid. It turns false when
     * a reply that has a comment user is tapped and back to true when the comment box is tapped or
     * a reply or like succeeds.
     */
    private boolean mIsContent = true;  //是否是回复本条评论 或 关联评论


    @Override
    protected String getActivityTitle() {
        return "评论详情";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Defaults to 0 when the extra is missing. It is used as commentId for paging and as
        // the comment the comment box replies to.
        mCommentId = getIntent().getIntExtra(REQUEST_CODE_ID, 0);
        // The header is filled only when this extra is present. mCommentId is read on its own, so
        // the reply list still loads without a header.
        mReplyBean = (ReplyBean) getIntent().getSerializableExtra(REQUEST_CODE_COMMENTDATA);

        mReplyBeanPoList = new ArrayList<>();
        if (mReplyBean != null) {
            UserPro userPro = mReplyBean.getCommentUser();
            ImageUtil.loadHeader(mContext, ci_image,
                    "http://www.demo-site.example" + userPro.getHeadIcon());
            comment_user_name_tv.setText(userPro.getNickname());
            // Grade is optional; when it is null the tag keeps its layout text.
            if (userPro.getGrade() != null) {
                tag_user_name_tv.setText(userPro.getGrade().getGradeCode());
            }
            tv_time.setText(mReplyBean.getCreated());
            tv_content.setText(mReplyBean.getCommentContent());
        }

    }

    @Override
    protected void setListener() {
        comment_tv.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        inforeply_rv_list.setLayoutManager(linearLayoutManager);
        inforeply_rv_list.setHasFixedSize(true);
        inforeply_rv_list.setNestedScrollingEnabled(false);

        // The adapter gets mReplyBeanPoList, which responseObjSuc clears and refills in place.
        commentListAdapter = new InfoDetailCommentListAdapter(mReplyBeanPoList);
        inforeply_rv_list.setAdapter(commentListAdapter);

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

        commentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mReplyBeanPoList. Liking and replying go ahead only when
                // getLogginActivlty() returns true.
                ReplyBean replyBean = mReplyBeanPoList.get(position);
                if (replyBean != null) {
                    switch (view.getId()) {
                        case R.id.lly_add_linke:
                            if (getLogginActivlty()) {
                                addLinke("" + replyBean.getId());
                            }
                            break;
                        //回复关联评论列表
                        case R.id.content_tv: {
                            if (getLogginActivlty()) {
                                // A reply without a comment user cannot be replied to; the tap
                                // does nothing.
                                if (replyBean.getCommentUser() != null) {
                                    mIsContent = false;
                                    mppid = replyBean.getId();

                                    showCommentPopuWindow();
                                    showKeyWord();
                                }
                            }
                            break;
                        }
                        case R.id.tv_more: {
                            // Starts another instance of this screen with the tapped reply as its
                            // header, listing the comments related to that reply.
                            Intent intent = new Intent(mContext, CommentDetailsActivity.class);
                            intent.putExtra(CommentDetailsActivity.REQUEST_CODE_ID, replyBean.getId());
                            intent.putExtra(CommentDetailsActivity.REQUEST_CODE_COMMENTDATA, replyBean);
                            startActivity(intent);
                            break;
                        }
                        default:
                            break;
                    }

                }
            }
        });

        // The adapter and listeners are set up before this first request, so commentListAdapter
        // exists when responseObjSuc uses it.
        startHtppDtata();
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.comment_tv:
                if (getLogginActivlty()) {
                    // Reset to true so an earlier tap on a reply does not send this reply to that
                    // reply.
                    mIsContent = true;
                    showCommentPopuWindow();
                    showKeyWord();
                }
                break;

            default:
                break;
        }
    }

    /***
     * 评论发布
     */
    private void showCommentPopuWindow() {
        // A new dialog is shown on each call, under the tag "custom".
        CustomDialogFragment dialogFragment = new CustomDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "custom");
        // Submitted text goes to addContent, which checks mIsContent at that moment to choose
        // between replying to this comment and replying to a reply.
        dialogFragment.setmOnGetData(new CustomDialogFragment.OnGetData() {
            @Override
            public void getData(String content) {
                addContent(content);
            }
        });
    }

    /***
     * 添加评论数据
     */
    private void addContent(String content) {
        // Both branches post the same fields to the same endpoint and differ only in target and
        // code. For example, with mCommentId 42 and a tapped reply 57, the else branch sends
        // replyCommentId "57" under code 16.
        if (mIsContent) {  //回复本条评论
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("replyContent", "" + content);
            params.put("replyCommentId", "" + mCommentId);
            mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                    }.getType(),
                    "http://www.demo-site.example/miwebproj/api/comments/reply", PresenterUtil.CONTENT_LIST_15);
        } else {  //回复
            DialogUtil.ShowDialogLiading(mContext, false);
            HttpParams params = new HttpParams();
            params.put("replyContent", "" + content);
            params.put("replyCommentId", "" + mppid);
            mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                    }.getType(),
                    "http://www.demo-site.example/miwebproj/api/comments/reply", PresenterUtil.CONTENT_LIST_16);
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
        // Runs for every code: closes the loading dialog and swaps the loading layout for the
        // list.
        DialogUtil.DismissDialogLiading();
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // A null or empty page leaves pageIndex unchanged. The title depends on the total count,
        // so an empty first page shows the no-replies text.
        if (PresenterUtil.CONTENT_LIST_TWO == code) {

            ReplyBeanPo replyBeanPo = (ReplyBeanPo) baseBean;
            List<ReplyBean> list = replyBeanPo.getRows();
            if (pageIndex == 1) {
                mReplyBeanPoList.clear();
            }
            if (list != null) {
                if (list.size() > 0) {
                    pageIndex = pageIndex + 1;
                    mReplyBeanPoList.addAll(list);
                }
            }
            if (mReplyBeanPoList.size() > 0) {
                tv_title.setText("回复");
            } else {
                tv_title.setText("暂无回复");
            }
            commentListAdapter.notifyDataSetChanged();

        } else if (PresenterUtil.CONTENT_LIST_19 == code ||
                PresenterUtil.CONTENT_LIST_16 == code ||
                PresenterUtil.CONTENT_LIST_15 == code) {

            // A like or reply switches back to replying to this comment and reloads from page 1
            // so the list shows the change.
            mIsContent = true;
            pageIndex = 1;
            startHtppDtata();
        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {
        // Errors only close the dialog; the refresh animations are ended only in showProcess.
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {

        // Ends both refresh and load-more, since either gesture may have started the request.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        if (loading_layout != null && refreshLayout != null) {
            loading_layout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startData() {

    }


    @Override
    public void startHtppDtata() {
        // GET request with commentId, page and pageSize. The reply is parsed as ReplyBeanPo and
        // comes back under CONTENT_LIST_TWO.
        HttpParams params = new HttpParams();
        params.put("commentId", mCommentId);
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        mPresenter.queryGetHttpData(params, new TypeReference<ReplyBeanPo>() {
                }.getType(),
                "http://www.demo-site.example/miwebproj/api/comments/relatedcomments", PresenterUtil.CONTENT_LIST_TWO);
    }

    /***
     * 评论点赞
     */
    private void addLinke(String commentId) {
        // Callers reach this only after getLogginActivlty() returns true. The user's nickname and
        // id go out as strings with the comment id and a fixed source of "article", and success
        // comes back as code 19, which reloads page 1.
        UserPro userPro = UserDataUtil.getUser(mContext);
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("commentator", "" + userPro.getNickname());
        params.put("commentatorID", "" + userPro.getId());
        params.put("commentId", "" + commentId);
        params.put("source", "article");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
                }.getType(),
                "http://www.demo-site.example/miwebproj/api/commentlikes/save", PresenterUtil.CONTENT_LIST_19);
    }
}
