/*
 * Shows a user profile page, either the signed-in user's own page or another member's, picking one
 * of two header layouts from an intent flag. initData reads the intent extras and builds a
 * three-page ViewPager of circle, article and video fragments keyed by the same user id.
 * setListener wires the tabs and buttons. Every onResume calls startHtppDtata, whose user-info
 * reply comes back through responseObjSuc with code CONTENT_LIST_16 and fills the visible header.
 * Follow and unfollow requests return with CONTENT_LIST_15 or CONTENT_LIST_14, show a toast, then
 * re-run startHtppDtata so the follow button reflects the new state.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.ReplyBeanPo;
import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.utils.DialogUtil;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.PresenterUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.ViewPagerAdapter;
import com.evvatec.onedegreehoney.views.activity.circle.FansMemberActivity;
import com.evvatec.onedegreehoney.views.activity.circle.FollowMemberActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.fragment.mine.PersonHomeCircleFragment;
import com.evvatec.onedegreehoney.views.fragment.mine.PersonHomePageArticleFragment;
import com.evvatec.onedegreehoney.views.fragment.mine.PersonHomeVideoFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.lzy.okgo.model.HttpParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */

public class PersonHomePageActivity extends BaseFragmentActivity implements IHomeContentContract.View {


    @BindView(R.id.head_userPersonPage_rl)
    RelativeLayout head_userPersonPage_rl;
    @BindView(R.id.head_otherPersonPage_rl)
    RelativeLayout head_otherPersonPage_rl;
    @BindView(R.id.homepage_circle_tv)
    TextView homepage_circle_tv;
    @BindView(R.id.homepage_art_tv)
    TextView homepage_art_tv;
    @BindView(R.id.homepage_vadio_tv)
    TextView homepage_vadio_tv;
    @BindView(R.id.my_sex_iv)
    ImageView my_sex_iv;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;

    @BindView(R.id.iv_head_bg)
    ImageView iv_head_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_dengji)
    TextView tv_dengji;
    @BindView(R.id.tv_useryear)
    TextView tv_useryear;
    @BindView(R.id.tv_guanzhunumber)
    TextView tv_guanzhunumber;
    @BindView(R.id.tv_fansnumber)
    TextView tv_fansnumber;
    @BindView(R.id.update_userinfo_ll)
    LinearLayout update_userinfo_ll;



    @BindView(R.id.iv_head1)
    CircleImageView iv_head1;
    @BindView(R.id.iv_head_bg1)
    ImageView iv_head_bg1;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_dengji1)
    TextView tv_dengji1;
    @BindView(R.id.tv_follow1)
    TextView tv_follow1;
    @BindView(R.id.tv_pipei1)
    TextView tv_pipei1;
    @BindView(R.id.tv_guanzhunumber1)
    TextView tv_guanzhunumber1;
    @BindView(R.id.tv_fansnumber1)
    TextView tv_fansnumber1;


    @BindView(R.id.viewpager)
    ViewPager viewpager;

    FragmentManager fm = getSupportFragmentManager();
    private FragmentTransaction transaction;
    private ArrayList<Fragment> fragmentList;
    private PersonHomeCircleFragment personHomeCircleFragment;
    private PersonHomePageArticleFragment personHomeArticleFragment;
    private PersonHomeVideoFragment personHomeVideoFragment;
    /**
     * Set once in initData from the intent; it picks the header layout, the title fallback and
     * which branch of responseObjSuc fills the views.
     */
    private boolean mIsUserPage;

    /**
     * Intent extra keys that callers use to pass the viewed user's name, id and the own-page flag.
     */
    public static final String REQUEST_TETENT_COD_USERNAME = "REQUEST_TETENT_COD_USERNAME";
    public static final String REQUEST_TETENT_COD_USERID = "REQUEST_TETENT_COD_USERID";
    public static final String REQUEST_TETENT_IS_USERPAGE = "isUserPage";

    private int mUserId;
    private String mUserNmae;
    private UserPro mUserPro;
    /**
     * Follow state from the latest user-info reply: 0 not following, 1 following, 2 mutual; any
     * value above 0 makes the follow button send an unfollow.
     */
    private int concernType;
    /**
     * Taken from the user-info reply only on the own-page branch; otherwise it keeps its default
     * of 0 when the grade dialog builds its URL.
     */
    private int mYUserId;


    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_person_home_page;
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // A missing user id extra gives 0, and startHtppDtata then leaves out the otherUserId
        // parameter.
        mUserId = getIntent().getIntExtra(REQUEST_TETENT_COD_USERID, 0);
        mUserNmae = getIntent().getStringExtra(REQUEST_TETENT_COD_USERNAME);
        mIsUserPage = getIntent().getBooleanExtra(REQUEST_TETENT_IS_USERPAGE, false);

        fragmentList = new ArrayList<>();

        // Exactly one header is made visible; the null check on head_otherPersonPage_rl skips both
        // calls if the binding did not find that view.
        if (mIsUserPage) {//true 用户自己看的  false是朋友点击进去看的
            if (head_otherPersonPage_rl != null) {
                head_otherPersonPage_rl.setVisibility(View.GONE);
                head_userPersonPage_rl.setVisibility(View.VISIBLE);
            }

        } else {
            if (head_otherPersonPage_rl != null) {
                head_otherPersonPage_rl.setVisibility(View.VISIBLE);
                head_userPersonPage_rl.setVisibility(View.GONE);
            }
        }

        // All three fragments get the same user id, so each page lists content for the person
        // whose page this is.
        personHomeCircleFragment = PersonHomeCircleFragment.newInstance("圈子", mUserId);
        personHomeArticleFragment = PersonHomePageArticleFragment.newInstance("文章", mUserId);
        personHomeVideoFragment = PersonHomeVideoFragment.newInstance("视频", mUserId);
        fragmentList.add(personHomeCircleFragment);
        fragmentList.add(personHomeArticleFragment);
        fragmentList.add(personHomeVideoFragment);
        // With three pages, a limit of 2 keeps every fragment attached while the user swipes
        // between tabs, so none is rebuilt.
        viewpager.setOffscreenPageLimit(2);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerAdapter);

    }

    @Override
    protected void setListener() {
        // The title uses the passed name when there is one; with no name it falls back to a fixed
        // label that differs between one's own page and someone else's.
        if (mUserNmae == null) {
            if (mIsUserPage) {
                tv_pagetitle.setText("个人主页");
            } else {
                tv_pagetitle.setText("暂无昵称");
            }

        } else {
            tv_pagetitle.setText(mUserNmae);
        }


        homepage_circle_tv.setOnClickListener(this);
        homepage_art_tv.setOnClickListener(this);
        homepage_vadio_tv.setOnClickListener(this);

        update_userinfo_ll.setOnClickListener(this);

        tv_guanzhunumber1.setOnClickListener(this);
        tv_fansnumber1.setOnClickListener(this);

        tv_follow1.setOnClickListener(this);
        tv_dengji.setOnClickListener(this);


        // Swiping changes the page without a tab click, so this listener repeats the tab
        // highlighting; onClick does the same when a tab is tapped.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Positions match the order in which fragmentList was filled: 0 circle, 1 article,
                // 2 video.
                switch (position) {
                    case 0:
                        homepage_circle_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                        homepage_art_tv.setBackground(null);
                        homepage_vadio_tv.setBackground(null);
                        break;
                    case 1:
                        homepage_art_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                        homepage_circle_tv.setBackground(null);
                        homepage_vadio_tv.setBackground(null);
                        break;
                    case 2:
                        homepage_vadio_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                        homepage_art_tv.setBackground(null);
                        homepage_circle_tv.setBackground(null);
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });

    }

    /**
     * Handles every click registered in setListener, keyed by view id.
     */
    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.tv_follow1:
                // A user who is not logged in is sent to LoginActivity instead of following;
                // onResume then reloads the profile on return.
                if (UserDataUtil.getLoginUser(mContext)) {
                    // For example, concernType 2 (mutual) sends a cancel request, and 0 sends an
                    // add request.
                    if (concernType > 0) {
                        delFollow(mUserId);
                    } else {
                        addFollow(mUserId);
                    }
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_dengji:
                if (mUserPro != null) {
                    openGradeTipDialog();
                }
                break;
            case R.id.update_userinfo_ll:
                startActivity(new Intent(this, PersonCentreActivity.class));
                break;
            case R.id.tv_guanzhunumber1:
                // Both counters open member lists through startLoginActivity with no extras.
                startLoginActivity(FollowMemberActivity.class, null);
                break;
            case R.id.tv_fansnumber1:
                startLoginActivity(FansMemberActivity.class, null);
                break;
            case R.id.homepage_circle_tv:
                // Tapping a tab moves the pager; onPageSelected will also fire and set the same
                // backgrounds.
                viewpager.setCurrentItem(0);
                homepage_circle_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                homepage_art_tv.setBackground(null);
                homepage_vadio_tv.setBackground(null);
                break;
            case R.id.homepage_art_tv:
                viewpager.setCurrentItem(1);
                homepage_art_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                homepage_circle_tv.setBackground(null);
                homepage_vadio_tv.setBackground(null);
                break;
            case R.id.homepage_vadio_tv:
                viewpager.setCurrentItem(2);
                homepage_vadio_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                homepage_art_tv.setBackground(null);
                homepage_circle_tv.setBackground(null);
                break;
        }
    }

    /**
     * 等级说明弹出层
     **/
    private Dialog dialog_grade_tip;

    /**
     * Reuses the existing dialog only when it has been built and is not currently showing; when it
     * is null or already showing, a new dialog with a fresh web view is inflated. The caller
     * checks that mUserPro is non-null, since the grade info URL is read from it.
     */
    private void openGradeTipDialog() {
        if (dialog_grade_tip != null && dialog_grade_tip.isShowing() == false) {
            dialog_grade_tip.show();
        } else {
            dialog_grade_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(
                    R.layout.dialog_myvip_tip, null);

            TextView tip_tv = (TextView) content.findViewById(R.id.tip_tv);
            RelativeLayout close_rel = (RelativeLayout) content.findViewById(R.id.close_rel);
            WebView web_view = (WebView) content.findViewById(R.id.web_view);
            // Grade data comes from the last user-info reply, so the page loaded is the one for
            // the grade that was current when the dialog was first built.
            GradeInfo gradeInfo = mUserPro.getGrade();

            this.iniWebView(web_view);
            // The page path comes from the grade info and is joined to the server host, with
            // mYUserId appended as the userId query parameter.
            web_view.loadUrl("http://www.app-server.example" + gradeInfo.getInfoUrl() + "?userId=" + mYUserId);
            // Both the text and the close area only dismiss the dialog, so a later tap can re-show
            // the same instance.
            tip_tv.setOnClickListener(v -> {
                dialog_grade_tip.dismiss();
            });
            close_rel.setOnClickListener(v -> {
                dialog_grade_tip.dismiss();
            });
            dialog_grade_tip.setContentView(content);
            dialog_grade_tip.show();
        }
    }

    /**
     * Sets up the web view used in the grade dialog: JavaScript, DOM storage and database storage
     * are enabled, and pages are scaled to fit the view width.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void iniWebView(WebView wv_webView) {
        WebSettings webSettings = wv_webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultFontSize(16);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The database path is set to the app's cache directory.
        webSettings.setDatabasePath(mContext.getApplicationContext().getCacheDir().getAbsolutePath());

        wv_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false and leaves handling to the WebView.
                if (url != null) {
                    // For http and https links, this method calls loadUrl on the same view and
                    // then returns false.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return false;
                    } else {
                        // 非 http(s) 链接交给系统处理
                        try {
                            // Other schemes are handed to any app that can view them; if none is
                            // found, the exception is swallowed and the link does nothing.
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {

                // Cancelling the handler stops loading the page whenever an SSL error is reported.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // Load errors are ignored, so a failed page simply stays blank inside the dialog.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
            }
        });
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        // Called from the ContentPresenterImp created in getContentPresenterImp; startHtppDtata,
        // addFollow and delFollow depend on this field being set first.
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int code) {

    }

    /**
     * Tells replies apart by the request code passed when each call was made: 16 for user info, 15
     * and 14 for follow add and cancel.
     */
    @Override
    public void responseObjSuc(BaseBean baseBean, int code) {
        if (PresenterUtil.CONTENT_LIST_16 == code) {//用户信息
            // Kept for later use by the grade dialog and the level-tap check in onClick.
            mUserPro = (UserPro) baseBean;
            if (mIsUserPage) {
                // Own-page branch: the user header is filled, and the head icon path is loaded
                // both as the header background and as the round avatar.
                ImageUtil.loadPicture(mContext, iv_head_bg, "http://www.app-server.example" + mUserPro.getHeadIcon(), 0);
                ImageUtil.loadHeader(mContext, iv_head, "http://www.app-server.example" + mUserPro.getHeadIcon());
                tv_name.setText(mUserPro.getNickname());
                
                GradeInfo gradeInfo = mUserPro.getGrade();
                tv_dengji.setText(gradeInfo.getGradeCode());
                mYUserId = mUserPro.getId();

                String sex = mUserPro.getSexy();
                if (sex != null && sex.equals("男")) {
                    my_sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.sex_man_ic));
                } else {
                    my_sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.sex_woman_ic));
                }
                tv_useryear.setText(mUserPro.getAge() + "岁");
                tv_guanzhunumber1.setText("关注 " + mUserPro.getConcernsAmount());
                tv_fansnumber1.setText("粉丝 " + mUserPro.getFansAmount());

            } else {
                // Other-user branch: the follow label is chosen from concernType; a value outside
                // 0 to 2 leaves the label unchanged.
                concernType = mUserPro.getConcernType();
                // 0 未关注 1 已关注 2 互相关注
                switch (concernType) {
                    case 0:
                        tv_follow1.setText("+ 关注");
                        break;
                    case 1:
                        tv_follow1.setText("已关注");
                        break;
                    case 2:
                        tv_follow1.setText("互相关注");
                        break;
                }
                ImageUtil.loadPicture(mContext, iv_head_bg1, "http://www.app-server.example" + mUserPro.getHeadIcon(), 0);

                ImageUtil.loadHeader(mContext, iv_head1, "http://www.app-server.example" + mUserPro.getHeadIcon());
                tv_name1.setText(mUserPro.getNickname());
                GradeInfo gradeInfo = mUserPro.getGrade();
                tv_dengji1.setText(gradeInfo.getGradeCode());
                // The match degree line is set only when the value is non-empty; otherwise it
                // keeps its earlier text.
                if (!TextUtils.isEmpty(mUserPro.getMatchDegree())) {
                    tv_pipei1.setText(" 匹配度" + mUserPro.getMatchDegree());
                }

                String sex = mUserPro.getSexy();
                if (sex != null && sex.equals("男")) {
                    my_sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.sex_man_ic));
                } else {
                    my_sex_iv.setImageDrawable(getResources().getDrawable(R.mipmap.sex_woman_ic));
                }

                tv_useryear.setText(mUserPro.getAge() + "岁");
                tv_guanzhunumber.setText("关注 " + mUserPro.getConcernsAmount());
                tv_fansnumber.setText("粉丝 " + mUserPro.getFansAmount());

            }

        } else if (PresenterUtil.CONTENT_LIST_15 == code || PresenterUtil.CONTENT_LIST_14 == code) {


            // concernType still holds the value from before the request, so 1 or 2 means an
            // unfollow just succeeded and 0 means a follow did.
            if (concernType > 0) {
                ToastUtil.TextToast(mContext, "取消关注成功");
            } else {
                ToastUtil.TextToast(mContext, "添加关注成功");
            }
            // Reloading the profile refreshes concernType and the follow label for the next tap.
            startHtppDtata();

        }
    }

    @Override
    public void showErrorInfo(int code, String devMsg) {

    }

    /**
     * Whatever the flag, the loading dialog opened by addFollow or delFollow is closed.
     */
    @Override
    public void showProcess(boolean show) {
        DialogUtil.DismissDialogLiading();
    }

    @Override
    public void startData() {

    }

    /**
     * Called from onResume and after each follow change, so the header is re-read each time the
     * page comes back into view.
     */
    @Override
    public void startHtppDtata() {

        HttpParams params = new HttpParams();
        // The other user's id is sent only when it is positive; with 0 the request carries no
        // parameters.
        if (mUserId > 0) {
            params.put("otherUserId", mUserId);
        }
        // The reply is parsed as UserPro and comes back to responseObjSuc with CONTENT_LIST_16.
        mPresenter.queryGetHttpData(params, new TypeReference<UserPro>() {
        }.getType(), "http://www.app-server.example/miwebproj/api/general/userInfo", PresenterUtil.CONTENT_LIST_16);


    }


    /**
     * 添加关注
     */
    private void addFollow(int userId) {
        // A loading dialog is shown until the presenter calls showProcess.
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        // The id is sent as a string; the reply comes back with CONTENT_LIST_15.
        params.put("concernUserId", userId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.app-server.example/miwebproj/api/concern/add", PresenterUtil.CONTENT_LIST_15);
    }

    /**
     * 取消关注
     */
    private void delFollow(int userId) {
        DialogUtil.ShowDialogLiading(mContext, false);
        HttpParams params = new HttpParams();
        // Same parameter as addFollow; the reply comes back with CONTENT_LIST_14.
        params.put("concernUserId", userId + "");
        mPresenter.queryPostHttpData(params, new TypeReference<ReplyBeanPo>() {
        }.getType(), "http://www.app-server.example/miwebproj/api/concern/cancel", PresenterUtil.CONTENT_LIST_14);
    }


    /**
     * Reloading here covers the first display and returns from the login, profile edit and member
     * list screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startHtppDtata();
    }
}
