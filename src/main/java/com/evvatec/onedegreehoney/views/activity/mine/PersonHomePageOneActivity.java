/*
 * Shows a person's home page, with a header chosen by an intent flag and three tabs (circle,
 * article, video) whose fragments share one FrameLayout. initData picks the header and reads the
 * user id. It then either recovers, by tag, the fragments the FragmentManager restored or opens
 * the first tab. setSelect is the one path that creates, shows and hides the tab fragments, and
 * onClick calls it for each tab before moving the highlight background. The tab fragments are
 * created lazily, and their tags must stay the same in setSelect and initData so they can be found
 * again after recreation.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.fragment.mine.PersonHomeCircleFragment;
import com.evvatec.onedegreehoney.views.fragment.mine.PersonHomePageArticleFragment;
import com.evvatec.onedegreehoney.views.fragment.mine.PersonHomeVideoFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.List;

public class PersonHomePageOneActivity extends BaseFragmentActivity implements IHomeContentContract.View {
    @BindView(R.id.homepage_circle_tv)
    TextView homepage_circle_tv;
    @BindView(R.id.homepage_art_tv)
    TextView homepage_art_tv;
    @BindView(R.id.homepage_vadio_tv)
    TextView homepage_vadio_tv;
    @BindView(R.id.content_fl)
    FrameLayout content_fl;
    FragmentManager fm = getSupportFragmentManager();
    /**
     * A new transaction is started on every setSelect call, because a FragmentTransaction can be
     * committed only once.
     */
    private FragmentTransaction transaction;
    private PersonHomeCircleFragment personHomeCircleFragment;//个人主页圈子
    private PersonHomePageArticleFragment personHomeArticleFragment;//个人主页文章
    private PersonHomeVideoFragment personHomeVideoFragment;//个人主页视频

    @BindView(R.id.head_otherPersonPage_rl)
    RelativeLayout head_otherPersonPage_rl;//包含一度蜂蜜icon以及个人信息展示
    @BindView(R.id.head_userPersonPage_rl)
    RelativeLayout head_userPersonPage_rl;//包含用户信息
    @BindView(R.id.update_userinfo_ll)
    LinearLayout update_userinfo_ll;//修改资料
    @BindView(R.id.mygrade_tv)
    TextView mygrade_tv;

    /**
     * Intent extra keys: the user id is read as an int that defaults to 0, and the boolean, when
     * true, selects the own-page header.
     */
    public static final String REQUEST_TETENT_COD_USERID = "REQUEST_TETENT_COD_USERID";//请求参数userId
    public static final String REQUEST_TETENT_IS_USERPAGE = "isUserPage";//是否是用户主页

    private Dialog dialog_grade_tip;
    private TextView follow_tv;
    /**
     * Passed to each tab fragment's newInstance, so it must be read before the first setSelect.
     */
    private int mUserId;//个人中心id
    private View headerView;

    @Override
    protected String getActivityTitle() {
        return "个人主页";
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
        // The new presenter is not kept here, and mPresenter is set only through setPresenter.
        new ContentPresenterImp(mContext, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mContext = this;
        // Only one of the two header layouts is visible at a time, and the flag defaults to false,
        // so an intent without it shows the other-person header.
        if (getIntent().getBooleanExtra(REQUEST_TETENT_IS_USERPAGE, false)) {
            if (head_otherPersonPage_rl != null) {
                //个人主页
                head_otherPersonPage_rl.setVisibility(View.GONE);
                head_userPersonPage_rl.setVisibility(View.VISIBLE);
            }
        } else {
            //他人主页
            if (head_otherPersonPage_rl != null) {
                head_otherPersonPage_rl.setVisibility(View.VISIBLE);
                head_userPersonPage_rl.setVisibility(View.GONE);
            }
        }
        // An intent without this extra gives 0, which is then handed to every tab fragment created
        // later.
        mUserId = getIntent().getIntExtra(REQUEST_TETENT_COD_USERID, 0);

        if (savedInstanceState != null) {
            // 重建时 FragmentManager 已恢复各页及其显示: 只取回, 不再新建
            personHomeCircleFragment = (PersonHomeCircleFragment) fm.findFragmentByTag("圈子");
            personHomeArticleFragment = (PersonHomePageArticleFragment) fm.findFragmentByTag("文章");
            personHomeVideoFragment = (PersonHomeVideoFragment) fm.findFragmentByTag("视频");
        } else {
            // On a fresh start the circle tab opens, and it receives the mUserId read just above.
            setSelect(0);
        }
    }

    @Override
    protected void setListener() {
        homepage_circle_tv.setOnClickListener(this);
        homepage_art_tv.setOnClickListener(this);
        homepage_vadio_tv.setOnClickListener(this);

        update_userinfo_ll.setOnClickListener(this);
        mygrade_tv.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.update_userinfo_ll:
                //修改资料
                startActivity(new Intent(this, PersonCentreActivity.class));
                break;
            case R.id.homepage_circle_tv:
                // The fragment is switched first, then only the chosen tab keeps the white
                // selector background and the other two are cleared; the other tab cases follow
                // the same pattern.
                setSelect(0);
                homepage_circle_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                homepage_art_tv.setBackground(null);
                homepage_vadio_tv.setBackground(null);
                break;
            case R.id.homepage_art_tv:
                setSelect(1);
                homepage_art_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                homepage_circle_tv.setBackground(null);
                homepage_vadio_tv.setBackground(null);
                break;
            case R.id.homepage_vadio_tv:
                setSelect(2);
                homepage_vadio_tv.setBackgroundResource(R.drawable.selector_item_info_top_white_bg);
                homepage_art_tv.setBackground(null);
                homepage_circle_tv.setBackground(null);
                break;
            case R.id.mygrade_tv:
                openGradeTipDialog();
                break;
            default:

                break;
        }
    }

    /**
     * 弹出提示框
     */
    private void openGradeTipDialog() {
        // If a dialog from an earlier call exists and is hidden, it is shown again. Otherwise a
        // new one is built from dialog_myvip_tip, and both tip_tv and close_rel dismiss it.
        if (dialog_grade_tip != null && !dialog_grade_tip.isShowing()) {
            dialog_grade_tip.show();
        } else {
            dialog_grade_tip = new Dialog(this, R.style.myDialogStyle);
            View content = getLayoutInflater().inflate(R.layout.dialog_myvip_tip, null);
            TextView title_tv = content.findViewById(R.id.title_tv);
            TextView tip_tv = content.findViewById(R.id.tip_tv);
            RelativeLayout close_rel = content.findViewById(R.id.close_rel);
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
     * 根据传入的index参数来设置选中的tab页
     *
     * @param i
     */
    public void setSelect(int i) {
        // Every fragment created so far is hidden, then the selected one is added or shown in the
        // same transaction, so for index 0 to 2 only that tab is visible after commit. For
        // example, choosing tab 0 and then tab 1 hides the circle fragment and adds the article
        // fragment under the tag 文章. Choosing tab 0 again hides the article and shows the kept
        // circle instance. Any other index commits with all tabs hidden.
        transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (i) {
            case 0:
                // Each fragment is created and added, under its tab name as tag, only on first use.
                // Later selections reuse that instance with show(), so its state is kept.
                if (personHomeCircleFragment == null) {
                    personHomeCircleFragment = PersonHomeCircleFragment.newInstance("圈子", mUserId);
                    transaction.add(R.id.content_fl, personHomeCircleFragment, "圈子");
                } else {
                    personHomeCircleFragment.onResume();
                    transaction.show(personHomeCircleFragment);
                }
                break;
            case 1:
                if (personHomeArticleFragment == null) {
                    personHomeArticleFragment = PersonHomePageArticleFragment.newInstance("文章", mUserId);
                    transaction.add(R.id.content_fl, personHomeArticleFragment, "文章");
                } else {
                    personHomeArticleFragment.onResume();
                    transaction.show(personHomeArticleFragment);
                }
                break;
            case 2:
                if (personHomeVideoFragment == null) {
                    personHomeVideoFragment = PersonHomeVideoFragment.newInstance("视频", mUserId);
                    transaction.add(R.id.content_fl, personHomeVideoFragment, "视频");
                } else {
                    personHomeVideoFragment.onResume();
                    transaction.show(personHomeVideoFragment);
                }
                break;
        }
        // commit schedules the transaction to run on the main thread rather than running it at
        // once.
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // A null field is a tab never opened, so there is nothing to hide for it.
        if (personHomeCircleFragment != null) {
            transaction.hide(personHomeCircleFragment);
        }
        if (personHomeArticleFragment != null) {
            transaction.hide(personHomeArticleFragment);
        }
        if (personHomeVideoFragment != null) {
            transaction.hide(personHomeVideoFragment);
        }

    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void showProcess(boolean pull) {

    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int type) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int type) {


    }

    @Override
    public void showErrorInfo(int code, String msg) {

    }
}
