/*
 * Shows one circle's home page: a header with the cover, up to five member avatars, the member
 * count, a description and a join/leave toggle, above a list of the circle's posts. The circle id
 * and title come from the launching intent. Every resume and every pull-to-refresh sends two
 * requests through the presenter, one for the circle details and one for its posts, and
 * responseObjSuc tells the replies apart by request code. A successful join or leave refreshes
 * both again, and the publish button opens a full-screen popup that starts article or video
 * publishing for this circle.
 */
package com.evvatec.onedegreehoney.views.activity.circle;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBeanDetailPo;
import com.evvatec.onedegreehoney.model.entity.home.DynamicBean;
import com.evvatec.onedegreehoney.model.entity.home.DynamicBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.DynamicRVAdapter;
import com.evvatec.onedegreehoney.views.activity.main.InfoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.main.VideoDetailsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.publish.PublishArticleActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子主页
 */

public class CircleHomepageActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    /**
     * Whether the current user is a member, as last reported by the detail response; it decides
     * whether the header toggle leaves or joins.
     */
    private boolean beJoin;
    public static final String INTENT_REQUEST_CODE_ID = "INTENT_REQUEST_CODE_ID";
    public static final String INTENT_REQUEST_CODE_TITLE = "INTENT_REQUEST_CODE_TITLE";
    private DynamicRVAdapter dynamicRVAdapter;
    @BindView(R.id.dynamics_rv_list)
    RecyclerView dynamics_rv_list;
    private TextView follow_tv;
    private View headerView;
    /**
     * Circle id sent with every request; it is 0 when the intent has no id extra.
     */
    private int mCId;
    private String mTitle;
    /**
     * Backing list shared with dynamicRVAdapter; it is refilled in place so the adapter keeps the
     * same list reference.
     */
    private List<DynamicBean> dynamicsForAll = new ArrayList<>();
    private CircleImageView cl_user1,cl_user2,cl_user3,cl_user4,cl_user5;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ImageView bg_img_iv;
    private CircleImageView person_img_iv;
    @BindView(R.id.publish_circle_rl)
    RelativeLayout publish_circle_rl;
    private TextView tv_circle_user_count,banner_content_tv;
    private PopupWindow window;
    /**
     * Members from the last detail response; startHomeUser indexes into it by avatar position.
     */
    private List<UserPro> userlist;

    @Override
    protected String getActivityTitle() {
        // No title comes from the base class; initData sets the page title from the intent
        // instead.
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_circle_homepage;
    }

    @Override
    protected void getContentPresenterImp() {
        // The instance is not kept here, so mPresenter is filled only through setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Both extras are read with the public keys declared above, which callers use when
        // starting this screen.
        mCId = getIntent().getIntExtra(INTENT_REQUEST_CODE_ID, 0);
        mTitle = getIntent().getStringExtra(INTENT_REQUEST_CODE_TITLE);
        if (mTitle!=null) {
            tv_pagetitle.setText(mTitle);
        }
        userlist = new ArrayList<>();
        // The header has to exist before initRVView, which adds it to the adapter, and before
        // setListener, which attaches click handlers to its avatars.
        initHeaderView();
        initRVView();
    }

    @Override
    protected void setListener() {
        // All these views share the one onClick(int) dispatcher below.
        publish_circle_rl.setOnClickListener(this);
        ib_back.setOnClickListener(this);
        cl_user1.setOnClickListener(this);
        cl_user2.setOnClickListener(this);
        cl_user3.setOnClickListener(this);
        cl_user4.setOnClickListener(this);
        cl_user5.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.publish_circle_rl:
                showCreatePopuWindow();
                break;
            case R.id.cl_user1:
                startHomeUser(0);
                break;
            case R.id.cl_user2:
                startHomeUser(1);
                break;
            case R.id.cl_user3:
                startHomeUser(2);
                break;
            case R.id.cl_user4:
                startHomeUser(3);
                break;
            case R.id.cl_user5:
                startHomeUser(4);
                break;
        }
    }

    /**
     * Opens the profile of the member shown at avatar position p (0 to 4). An avatar is only made
     * visible when userlist has more than p entries, and a hidden view gets no clicks, so the
     * lookup targets a shown member.
     */
    private void startHomeUser(int p) {
        UserPro loginUser = UserDataUtil.getUser(mContext);
        if (userlist.size() > 0) {
            UserPro userPro = userlist.get(p);
            Intent intent = new Intent(this, PersonHomePageActivity.class);
            intent.putExtra("REQUEST_TETENT_COD_USERID", userPro.getId());
            intent.putExtra("REQUEST_TETENT_COD_USERNAME", userPro.getNickname());
            // Marks the profile as the viewer's own page when the logged-in user's id matches the
            // member's id; with nobody logged in, the flag is left out.
            if (loginUser != null && loginUser.getId() == userPro.getId()) {
                intent.putExtra("isUserPage", true);
            }
            startActivity(intent);
        }
    }

    private void initHeaderView() {
        // Inflated against the list's parent only to get layout params, with attachToRoot false,
        // because the adapter inserts the view as a list header.
        headerView = getLayoutInflater().inflate(R.layout.head_view_for_dynamic_page, (ViewGroup) dynamics_rv_list.getParent(), false);
        follow_tv = headerView.findViewById(R.id.follow_tv);
        bg_img_iv = headerView.findViewById(R.id.bg_img_iv);
        person_img_iv = headerView.findViewById(R.id.person_img_iv);
        cl_user1 = headerView.findViewById(R.id.cl_user1);
        cl_user2 = headerView.findViewById(R.id.cl_user2);
        cl_user3 = headerView.findViewById(R.id.cl_user3);
        cl_user4 = headerView.findViewById(R.id.cl_user4);
        cl_user5 = headerView.findViewById(R.id.cl_user5);
        tv_circle_user_count = headerView.findViewById(R.id.tv_circle_user_count);
        banner_content_tv = headerView.findViewById(R.id.banner_content_tv);
        banner_content_tv = headerView.findViewById(R.id.banner_content_tv);
        // The toggle reads beJoin at click time, so after a refresh it sends whichever request
        // fits the current membership.
        follow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (beJoin) {
                    delCircle();
                }else {
                    addCircle();
                }
            }
        });
        LinearLayout lly_more_userlist= headerView.findViewById(R.id.lly_more_userlist);
        lly_more_userlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CircleHomepageActivity.this, CircleMemberActivity.class);
                // The member page receives this circle's id under the same key.
                intent.putExtra(INTENT_REQUEST_CODE_ID, mCId);
                startActivity(intent);
            }
        });
    }

    private void initRVView() {
        // Only pull-to-refresh is used. Loading more stays off, so onLoadmore is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRefreshData();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        dynamics_rv_list.setLayoutManager(linearLayoutManager);
        dynamics_rv_list.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll together with an enclosing scrolling
        // container, if there is one.
        dynamics_rv_list.setNestedScrollingEnabled(false);
        dynamicRVAdapter = new DynamicRVAdapter(dynamicsForAll);
        // Opens the post's detail page by redirect type: 1 opens the info page, 2 and 3 open the
        // video page, and any other type does nothing. Both pages get the post id and title under
        // the same keys.
        dynamicRVAdapter.setOnItemClickListener((adapter, view, position) -> {
            DynamicBean dynamicBean = dynamicsForAll.get(position);
            int type = dynamicBean.getRedirectType();
            Intent intent = new Intent();
            switch (type) {
                case 1:
                    intent = new Intent(context, InfoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", dynamicBean.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", dynamicBean.getTitle());
                    context.startActivity(intent);
                    break;
                case 2:
                case 3:
                    intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("REQUEST_CODE_ID", dynamicBean.getId());
                    intent.putExtra("REQEUST_CODE_TITLE", dynamicBean.getTitle());
                    context.startActivity(intent);
                    break;
            }

        });

        // Adding the header before setAdapter makes it show from the first layout pass.
        dynamicRVAdapter.addHeaderView(headerView);
        dynamics_rv_list.setAdapter(dynamicRVAdapter);
    }
    /**
     * A new popup is built on every tap, and the window field always points to the newest one. The
     * content and dismiss areas close it.
     */
    private void showCreatePopuWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_ceat_layout, null, false);
        LinearLayout show_is_create_ll = contentView.findViewById(R.id.show_is_create_ll);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.show);
        show_is_create_ll.startAnimation(animation);
        // The popup is sized to match its parent so it covers the screen, and it is created
        // focusable.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        contentView.findViewById(R.id.content_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        contentView.findViewById(R.id.text_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing only goes ahead when getLogginActivlty returns true. The popup is
                // closed first, and type 0 selects the text publishing mode.
                if (getLogginActivlty()) {
                    if (window != null) {
                        window.dismiss();
                    }
                    // The literal key matches INTENT_REQUEST_CODE_ID, so the publishing screen
                    // gets this circle's id.
                    startActivity(new Intent(mContext, PublishArticleActivity.class).
                            putExtra("REQUEST_INTETN_CODE_TYPE", 0).
                            putExtra("REQUEST_INTETN_CODE_SHOW", true)
                            .putExtra("INTENT_REQUEST_CODE_ID",mCId));
                }
            }
        });
        contentView.findViewById(R.id.vadio_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the text option, but with type 1 for the video mode.
                if (getLogginActivlty()) {
                    if (window != null) {
                        window.dismiss();
                    }
                    startActivity(new Intent(mContext, PublishArticleActivity.class).
                            putExtra("REQUEST_INTETN_CODE_TYPE", 1).
                            putExtra("REQUEST_INTETN_CODE_SHOW", true)
                            .putExtra("INTENT_REQUEST_CODE_ID",mCId));
                }
            }
        });
        contentView.findViewById(R.id.dismiss_circle_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        window.setFocusable(true);
        // A fully transparent background drawable, together with outside-touchable, lets a touch
        // outside the content close the popup.
        window.setBackgroundDrawable(new ColorDrawable(0x0000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Anchored to publish_circle_rl only to get its window token, and shown at the top of that
        // window.
        window.showAtLocation(publish_circle_rl, Gravity.TOP, 0, 0);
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
        // Every reply closes the loading dialog first, including replies that no branch below
        // handles.
        DialogUtil.DismissDialogLiading();
        // Request codes tell the four calls apart: TWO is circle details, 14 is the post list, 15
        // is join and 16 is leave.
        if (PresenterUtil.CONTENT_LIST_TWO == code) {
            showLoaddingView(loading_layout, refreshLayout);
            CircleBeanDetailPo circleBeanDetailPo = (CircleBeanDetailPo) baseBean;
            if (circleBeanDetailPo != null) {
                List<UserPro> list = circleBeanDetailPo.getCircleUsers();
                // Replaces the members rather than appending, so repeated refreshes do not grow
                // the list that startHomeUser indexes into.
                userlist.clear();
                userlist.addAll(list);
                // The toggle label follows membership: the leave text when joined, the join text
                // otherwise.
                beJoin = circleBeanDetailPo.isBeJoined();
                if (beJoin) {
                    follow_tv.setText("退出圈子");
                }else {
                    follow_tv.setText("加入圈子");
                }
                // All five avatars are hidden first, so slots left over from a longer earlier list
                // do not stay on screen.
                cl_user1.setVisibility(View.GONE);
                cl_user2.setVisibility(View.GONE);
                cl_user3.setVisibility(View.GONE);
                cl_user4.setVisibility(View.GONE);
                cl_user5.setVisibility(View.GONE);
                // Only indexes 0 to 4 match a case. With eight members, the first five avatars are
                // filled and the other three are skipped, while userlist still holds all eight.
                for (int i = 0;i <userlist.size() ;i++){
                    UserPro userPro = userlist.get(i);
                    switch (i){
                        case 0:
                            cl_user1.setVisibility(View.VISIBLE);
                            ImageUtil.loadHeader(mContext, cl_user1, "http://www.host.example"+userPro.getHeadIcon());
                            break;
                        case 1:
                            cl_user2.setVisibility(View.VISIBLE);
                            ImageUtil.loadHeader(mContext, cl_user2, "http://www.host.example"+userPro.getHeadIcon());
                            break;
                        case 2:
                            cl_user3.setVisibility(View.VISIBLE);
                            ImageUtil.loadHeader(mContext, cl_user3, "http://www.host.example"+userPro.getHeadIcon());
                            break;
                        case 3:
                            cl_user4.setVisibility(View.VISIBLE);
                            ImageUtil.loadHeader(mContext, cl_user4, "http://www.host.example"+userPro.getHeadIcon());
                            break;
                        case 4:
                            cl_user5.setVisibility(View.VISIBLE);
                            ImageUtil.loadHeader(mContext, cl_user5, "http://www.host.example"+userPro.getHeadIcon());
                            break;
                    }
                }
                // The cover path is joined onto the host prefix and loaded twice, once as the top
                // background image with the extra argument 10 and once as the round avatar.
                ImageUtil.loadPictureTop(mContext, bg_img_iv, "http://www.host.example" +circleBeanDetailPo.getCoverPath(),10);
                ImageUtil.loadHeader(mContext, person_img_iv, "http://www.host.example"+circleBeanDetailPo.getCoverPath());
                // The count comes from the server's total, not from the number of avatars shown.
                tv_circle_user_count.setText("圈子成员" + circleBeanDetailPo.getCircleUserCount() + "人");
                banner_content_tv.setText(circleBeanDetailPo.getCircleRemark());
            }
        } else if (PresenterUtil.CONTENT_LIST_14 == code) {
            DynamicBeanPo dynamicBeanPo = (DynamicBeanPo) baseBean;
            // The post list is replaced wholesale and then redrawn in full. No paging is done,
            // since loading more is turned off.
            List<DynamicBean> list = dynamicBeanPo.getRows();
            dynamicsForAll.clear();
            dynamicsForAll.addAll(list);
            dynamicRVAdapter.notifyDataSetChanged();
        }else if (PresenterUtil.CONTENT_LIST_15 == code) {
            // The join reply's content is not read. A success only shows a toast and reloads
            // details and posts, so the membership label and count update.
            ToastUtil.TextToast(mContext,"加入圈子成功");
            getRefreshData();
        }else if (PresenterUtil.CONTENT_LIST_16 == code) {
            ToastUtil.TextToast(mContext,"退出圈子成功");
            getRefreshData();
        }
    }



    @Override
    public void showErrorInfo(int code, String devMsg) {
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void showProcess(boolean show) {
        // The pull-to-refresh animation ends here for any request, however many are still pending.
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

    }

    private void getData() {
        HttpParams params = new HttpParams();
        // Detail request with no parameters. The circle id is added to the end of the path, and
        // the reply is parsed as CircleBeanDetailPo.
        mPresenter.queryGetHttpData(params, new TypeReference<CircleBeanDetailPo>() {
        }.getType(), "http://www.host.example/miwebproj/api/circle/manage/" + mCId, PresenterUtil.CONTENT_LIST_TWO);
    }

    private void getCircleListContentData() {
        HttpParams params = new HttpParams();
        // Post list request for this circle. The reply is parsed as DynamicBeanPo, whose rows fill
        // the list.
        mPresenter.queryGetHttpData(params, new TypeReference<DynamicBeanPo>() {
        }.getType(), "http://www.host.example/miwebproj/api/circle/trends/" + mCId, PresenterUtil.CONTENT_LIST_14);
    }

    private void addCircle() {
        // The loading dialog stays up until a reply or an error comes back through responseObjSuc
        // or showErrorInfo.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("circleId", mCId);
        // The circle id goes as a parameter instead of in the path. The reply type only matters
        // for parsing, because the success branch does not read it.
        mPresenter.queryGetHttpData(params, new TypeReference<DynamicBeanPo>() {
        }.getType(), "http://www.host.example/miwebproj/api/circle/joincircle", PresenterUtil.CONTENT_LIST_15);
    }

    private void delCircle() {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        params.put("circleId", mCId);
        // Mirrors addCircle against the leave endpoint, using code 16.
        mPresenter.queryGetHttpData(params, new TypeReference<DynamicBeanPo>() {
        }.getType(), "http://www.host.example/miwebproj/api/circle/exitcircle", PresenterUtil.CONTENT_LIST_16);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as a newly
        // published post or a changed membership.
        getRefreshData();
    }

    /**
     * The two requests are sent one after the other without waiting, so their replies may come
     * back in either order. Each reply updates only its own part of the page.
     */
    private void getRefreshData() {
        getData();
        getCircleListContentData();
    }
}
