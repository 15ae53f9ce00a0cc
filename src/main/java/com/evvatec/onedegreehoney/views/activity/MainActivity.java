/*
 * Runs the app's main screen, which has a five-page ViewPager and a side drawer. The pager cannot
 * be swiped and changes page only when a bottom tab is selected, and each page change moves the
 * tab highlight to match. initData builds the titles, fragments and tab entities in matching index
 * order, starts update checking, and then wires the tab bar and the pager together. Each onResume
 * asks again for runtime permissions and fills the drawer header from the stored user. Drawer rows
 * and publish buttons go through onClick, and publishing first passes a login check. Two event-bus
 * subscribers let other code show a toast here or open the drawer.
 */
package com.evvatec.onedegreehoney.views.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.TabEntity;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.ImageUtil;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.adapter.MyPagerAdapter;
import com.evvatec.onedegreehoney.views.activity.circle.CircleHomepageActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyCreationActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyEquipmentActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyNewsActivity;
import com.evvatec.onedegreehoney.views.activity.mine.MyOrderActivity;
import com.evvatec.onedegreehoney.views.activity.mine.PersonHomePageActivity;
import com.evvatec.onedegreehoney.views.activity.mine.SettingActivity;
import com.evvatec.onedegreehoney.views.activity.publish.PublishArticleActivity;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.fragment.MainInnerFragment;
import com.evvatec.onedegreehoney.views.fragment.main.CanuseFragment;
import com.evvatec.onedegreehoney.views.fragment.main.CircleFragment;
import com.evvatec.onedegreehoney.views.fragment.main.PublishFragment;
import com.evvatec.onedegreehoney.views.fragment.main.ShoppingFragment;
import com.evvatec.onedegreehoney.views.widget.NoSlideViewPager;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.qihoo.appstore.common.updatesdk.lib.UpdateHelper;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Bottom tab bar whose positions line up one-to-one with the pager's pages.
     */
    @BindView(R.id.tl_2)
    CommonTabLayout mTabLayout_2;
    /**
     * Swipe paging is turned off in initData, so pages change only through the tab bar.
     */
    @BindView(R.id.vp_2)
    NoSlideViewPager mViewPager;
    @BindView(R.id.person_img_iv)
    CircleImageView person_img_iv;
    @BindView(R.id.bg_img_iv)
    ImageView bg_img_iv;
    @BindView(R.id.dl_root)
    DrawerLayout dl_root;

    /**
     * Only one of this header and not_login_rl is visible at a time; onResume chooses between them
     * by whether a user is stored.
     */
    @BindView(R.id.is_login_rl)
    RelativeLayout is_login_rl;
    @BindView(R.id.not_login_rl)
    RelativeLayout not_login_rl;

    @BindView(R.id.tv_lable)
    TextView tv_lable;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    private Context mContext;
    private Dialog dialog_need_login_tip;

    private ArrayList<String> mTitles;
    private ArrayList<Fragment> mFragments;
    /**
     * Indexed in parallel with mTitles and mFragments; index 2 uses R.mipmap.empty in both arrays,
     * so the middle tab has no visible icon when selected or unselected.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.icon_tab_home, R.mipmap.icon_tab_canuse,
            R.mipmap.empty, R.mipmap.icon_tab_circle,
            R.mipmap.icon_tab_shopping};
    private int[] mIconSelectIds = {
            R.mipmap.icon_tab_home_selected, R.mipmap.icon_tab_canuse_selected,
            R.mipmap.empty, R.mipmap.icon_tab_circle_selected,
            R.mipmap.icon_tab_shopping_selected};
    /**
     * Filled once in initData, one entry per title, and then handed to the tab bar.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void getContentPresenterImp() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        mTitles = new ArrayList<>();
        mTitles.add("首页");
        mTitles.add("会用");
        mTitles.add("发布");
        mTitles.add("圈子");
        mTitles.add("购物");

        mFragments = new ArrayList<>();

        MainInnerFragment mainInnerFragment = MainInnerFragment.newInstance("首页");
        CanuseFragment canuseFragment = CanuseFragment.newInstance("会用");
        PublishFragment publishFragment = PublishFragment.newInstance("发布");
        CircleFragment circleFragment = CircleFragment.newInstance("圈子");
        ShoppingFragment shoppingFragment = ShoppingFragment.newInstance("购物");
        mFragments.add(mainInnerFragment);
        mFragments.add(canuseFragment);
        mFragments.add(publishFragment);
        mFragments.add(circleFragment);
        mFragments.add(shoppingFragment);

        // The loop runs once per title and reads index i of both icon arrays, so a title added
        // without extending both arrays throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), mIconSelectIds[i], mIconUnselectIds[i]));
        }

        mViewPager.setPagingEnabled(false);
        // With five pages, an offscreen limit of 5 keeps every fragment alive once it is created,
        // so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        // The adapter receives fragments and titles in the same order, which keeps page i matched
        // with tab i.
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));

        initBottomTab();

        //更新检测
        UpdateHelper.getInstance().init(getApplicationContext(), Color.parseColor("#0A93DB"));
        long intervalMillis = 10 * 1000; //10s
        UpdateHelper.getInstance().autoUpdate("com.evvatec.onedegreehoney", false, intervalMillis);
    }

    private void initBottomTab() {
        // Tab data must be set before the listeners are attached and before the initial page is
        // selected.
        mTabLayout_2.setTabData(mTabEntities);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Passing false jumps straight to the page without scrolling through the pages in
                // between, for example from tab 0 to tab 4.
                mViewPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with the pager when the page changes by any
                // route other than a tab tap.
                mTabLayout_2.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on page 0, the first tab.
        mViewPager.setCurrentItem(0);
    }


    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onClick(int id) {

    }

    /**
     * Time of the last back press that showed the exit toast; it is 0 until then, so the first
     * press always shows the toast.
     */
    private long mPreTime;
    public static final long TWO_SECOND = 2000;

    @Override
    public void onBackPressed() {
        long currentTime = new Date().getTime();
        // A second press within 2000 ms exits. Presses at t=10000 and t=11500 differ by 1500, so
        // the second one reaches super.onBackPressed. A press at t=12500 after one at t=10000
        // shows the toast again and restarts the timer.
        if (currentTime - mPreTime > TWO_SECOND) {
            ToastUtil.TextToast(mContext, "再按一次退出");
            mPreTime = currentTime;
            //2次点击时间间隔大于2s，吐司提示，重新开始计时
            //当打开侧滑的时候，再次返回的时候，退出侧滑
            if (dl_root.isDrawerOpen(Gravity.START)) {
                dl_root.closeDrawer(Gravity.START);
            }

        } else {
            //否则退出
            super.onBackPressed();
        }
    }

    /**
     * The empty-string prefix turns a null nickname into the text "null" instead of passing null
     * to the toast.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "helloEventBus")
    public void helloEventBus(UserPro userPro) {
        ToastUtil.TextNewToast(mContext, "" + userPro.getNickname(), "ToastTypeInfo");
    }

    /**
     * Any String posted under this tag opens the drawer; the message content is not read.
     */
    @Subscriber(mode = ThreadMode.POST, tag = "openDrawerInMainActivity")
    private void openDrawerInMainActivity(String msg) {
        dl_root.openDrawer(Gravity.START);
    }

    /**
     * Holds the publish popup most recently created by showCreatePopuWindow, so that its item
     * listeners can dismiss it.
     */
    private PopupWindow window;

    /**
     * ButterKnife routes clicks on the listed ids here. Each drawer-menu entry closes the drawer
     * before it navigates.
     */
    @Override
    @OnClick({R.id.person_img_iv, R.id.login_iv, R.id.menu_my_equipment_rel, R.id.menu_my_creation_rel,
            R.id.menu_my_order_rel, R.id.menu_my_news_rel, R.id.menu_my_setting_rel
            , R.id.publish_article_ll, R.id.publish_video_ll, R.id.publish_circle_ll, R.id.publish_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_img_iv:
                dl_root.closeDrawer(Gravity.START);
                // The isUserPage extra is set to true for the target page.
                startActivity(new Intent(this, PersonHomePageActivity.class).putExtra("isUserPage", true));
                break;
            case R.id.login_iv:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.menu_my_equipment_rel://我的设备
                dl_root.closeDrawer(Gravity.START);
                startLoginActivity(MyEquipmentActivity.class, null);
                break;
            case R.id.menu_my_creation_rel://我的创作
                dl_root.closeDrawer(Gravity.START);
                startLoginActivity(MyCreationActivity.class, null);
                break;
            case R.id.menu_my_order_rel://我的订单
                dl_root.closeDrawer(Gravity.START);
                startLoginActivity(MyOrderActivity.class, null);
                break;
            case R.id.menu_my_news_rel://我的消息
                dl_root.closeDrawer(Gravity.START);
                startLoginActivity(MyNewsActivity.class, null);
                break;
            case R.id.menu_my_setting_rel://设置
                dl_root.closeDrawer(Gravity.START);
                startLoginActivity(SettingActivity.class, null);
                break;
            case R.id.publish_article_ll://发表文章
                // The activity starts only when getLogginActivlty returns true.
                // REQUEST_INTETN_CODE_TYPE is 0 for an article and 1 for a video, and both open
                // PublishArticleActivity.
                if (getLogginActivlty())
                    startActivity(new Intent(this, PublishArticleActivity.class).putExtra("REQUEST_INTETN_CODE_TYPE", 0));
                break;
            case R.id.publish_video_ll://上传视频
                if (getLogginActivlty())
                    startActivity(new Intent(this, PublishArticleActivity.class).putExtra("REQUEST_INTETN_CODE_TYPE", 1));
                break;
            case R.id.publish_circle_ll://创建新圈子
                // Unlike the article and video actions, creating a circle has no login check here.
                startActivity(new Intent(this, CircleHomepageActivity.class));
                break;
            case R.id.publish_iv:
                // The popup's rows are inflated separately from the bound layout, so
                // showCreatePopuWindow attaches its own listeners to them.
                showCreatePopuWindow();
                break;
            default:
                break;
        }
    }

    private void showCreatePopuWindow() {
        // Inflated with a null parent, so the root's own layout params are dropped and the size
        // given to the PopupWindow applies.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_main_ceat_layout, null, false);
        // Focusable from construction, so the popup takes key input while it is shown.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        contentView.findViewById(R.id.publish_article_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发表文章
                window.dismiss();
                // The popup is dismissed before the login check, so it closes even when publishing
                // is not started.
                if (getLogginActivlty())
                    startActivity(new Intent(MainActivity.this, PublishArticleActivity.class)
                            .putExtra("REQUEST_INTETN_CODE_TYPE", 0));
            }
        });
        contentView.findViewById(R.id.publish_video_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上传视频
                window.dismiss();
                if (getLogginActivlty())
                    startActivity(new Intent(MainActivity.this, PublishArticleActivity.class).putExtra("REQUEST_INTETN_CODE_TYPE", 1));
            }
        });
        // A tap on content_rl dismisses the popup without starting anything.
        contentView.findViewById(R.id.content_rl).setOnClickListener(new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
        window.setFocusable(true);
        // A non-null background is what makes outside-touch dismissal work on older platform
        // versions.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the non-null background set above, this lets a touch outside the popup
        // dismiss it.
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        window.setOnDismissListener(new
                                            PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {

                                                }
                                            }
        );
        // The pager serves only as the anchor view; with Gravity.TOP and zero offsets, the
        // full-size popup is placed from the top of the window.
        window.showAtLocation(mViewPager, Gravity.TOP, 0, 0);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //重新申请一下权限
        requestBasicPermission();

        // Read again on every resume, so the drawer header shows logins or logouts made in other
        // screens.
        UserPro userPro = UserDataUtil.getUser(mContext);
        if (userPro == null) {
            is_login_rl.setVisibility(View.GONE);
            not_login_rl.setVisibility(View.VISIBLE);
        } else {
            is_login_rl.setVisibility(View.VISIBLE);
            not_login_rl.setVisibility(View.GONE);

            // The grade and its code are both null-checked; if either is missing, the label keeps
            // whatever text it already had.
            if (userPro.getGrade() != null && userPro.getGrade().getGradeCode() != null)
                tv_lable.setText(userPro.getGrade().getGradeCode());

            // A missing sex value falls back to the male icon, and any value other than the male
            // string shows the female icon.
            if (userPro.getSexy() != null)
                if (userPro.getSexy().equals("男")) {
                    iv_sex.setImageDrawable(getResources().
                            getDrawable(R.mipmap.sex_man_ic));
                } else {
                    iv_sex.setImageDrawable(getResources().
                            getDrawable(R.mipmap.sex_woman_ic));
                }
            else {
                iv_sex.setImageDrawable(getResources().
                        getDrawable(R.mipmap.sex_man_ic));
            }

            // A null nickname leaves the name view with its previous text.
            if (userPro.getNickname() != null)
                tv_username.setText(userPro.getNickname());

            // The stored head-icon path is appended to a fixed server host prefix. The same image
            // fills the avatar and the drawer background, and the background call is given 10 as
            // its last argument.
            ImageUtil.loadPicture(mContext, person_img_iv, "http://www.server.example" + userPro.getHeadIcon(), 0);
            ImageUtil.loadPictureTop(mContext, bg_img_iv, "http://www.server.example" + userPro.getHeadIcon(), 10);
        }

        // Paired with the onPause call, so the analytics session covers the time the screen is in
        // the foreground.
        MobclickAgent.onResume(this);//友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//友盟统计
    }

    /**
     * 请求基本所用权限
     */
    private void requestBasicPermission() {

        // Asks for storage, camera and location permissions on every resume; both callbacks are
        // empty, so the result does not change anything this screen does.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                    }
                });
    }

}
