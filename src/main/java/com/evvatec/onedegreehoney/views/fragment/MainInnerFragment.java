/*
 * Hosts a two-page ViewPager, with an information page and a video page, under a top bar that has
 * settings, search and two tab buttons. initData reads the type argument, creates both child
 * fragments with their titles and gives them to a MyPagerAdapter backed by the child fragment
 * manager. initTopTab then keeps the two tab icons in step with the selected page. Taps registered
 * in setListener do one of three things: post an event to open the drawer, start SearchActivity,
 * or move the pager to page 0 or 1, which swaps the icons through the page listener.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.present.ContentPresenterImp;
import com.evvatec.onedegreehoney.views.activity.adapter.MyPagerAdapter;
import com.evvatec.onedegreehoney.views.activity.main.SearchActivity;
import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.BaseFragment;
import com.evvatec.onedegreehoney.views.fragment.main.TopMenuInfomationFragment;
import com.evvatec.onedegreehoney.views.fragment.main.TopMenuVideoFragment;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MainInnerFragment extends BaseFragment implements IHomeContentContract.View {
    /**
     * Copied from the fragment arguments in initData.
     */
    private String type;

    @BindView(R.id.top_menu_infomation_iv)
    ImageView top_menu_infomation_iv;
    @BindView(R.id.top_menu_video_iv)
    ImageView top_menu_video_iv;

    @BindView(R.id.vp_2)
    ViewPager mViewPager;
    @BindView(R.id.icon_setting_rel)
    RelativeLayout icon_setting_rel;
    @BindView(R.id.top_menu_infomation_rel)
    RelativeLayout top_menu_infomation_rel;
    @BindView(R.id.top_menu_video_rel)
    RelativeLayout top_menu_video_rel;
    @BindView(R.id.search_rel)
    RelativeLayout search_rel;

    /**
     * mFragments and mTitles run in parallel: index i of mTitles is the title for page i of
     * mFragments, so both must be filled in the same order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    private TopMenuInfomationFragment topMenuInfomationFragment;
    private TopMenuVideoFragment topMenuVideoFragment;
    private FragmentActivity mContext;

    /**
     * Stores type in the arguments Bundle under the key "type"; initData reads it back through
     * getArguments(), which is null for an instance not built by this factory.
     */
    public static MainInnerFragment newInstance(String type) {
        MainInnerFragment fragment = new MainInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_inner, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        mContext = getActivity();
        // Reads the value that newInstance saved; arguments are kept when the fragment is
        // re-created, unlike a plain field.
        type = getArguments().getString("type");
        // Each child receives the same literal that is added as its tab title below.
        topMenuInfomationFragment = TopMenuInfomationFragment.newInstance("资讯");
        topMenuVideoFragment = TopMenuVideoFragment.newInstance("视频");
        // Titles and fragments are added in matching order, information first, so page 0 is
        // information and page 1 is video.
        mTitles.add("资讯");
        mTitles.add("视频");
        mFragments.add(topMenuInfomationFragment);
        mFragments.add(topMenuVideoFragment);

        // A limit of 2 keeps up to two pages on each side of the current one, which covers both
        // pages here, so the pager never drops either page when tabs switch.
        mViewPager.setOffscreenPageLimit(2);
        // The child fragment manager is used because the pages are nested inside this fragment and
        // should follow its lifecycle.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mFragments, mTitles));
        initTopTab();
    }

    private void initTopTab() {
        // Only onPageSelected acts; it runs when a swipe or a setCurrentItem call changes the
        // page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 counts as the video page, which with two pages means
                // position 1.
                if (position == 0) {
                    top_menu_infomation_iv.setImageResource(R.mipmap.top_menu_infomation_selected);
                    top_menu_video_iv.setImageResource(R.mipmap.top_menu_video);
                } else {
                    top_menu_infomation_iv.setImageResource(R.mipmap.top_menu_infomation);
                    top_menu_video_iv.setImageResource(R.mipmap.top_menu_video_selected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The icons are also set directly below, so page 0 shows as selected even if no
        // page-change callback fires for this first selection.
        mViewPager.setCurrentItem(0);
        top_menu_infomation_iv.setImageResource(R.mipmap.top_menu_infomation_selected);
        top_menu_video_iv.setImageResource(R.mipmap.top_menu_video);
    }

    @Override
    protected void getContentPresenterImp() {
        new ContentPresenterImp(mContext, this);
    }

    @Override
    protected void setListener() {
        // Every listener is this fragment; onClick(int) below handles the ids of these four views.
        icon_setting_rel.setOnClickListener(this);
        top_menu_infomation_rel.setOnClickListener(this);
        top_menu_video_rel.setOnClickListener(this);
        search_rel.setOnClickListener(this);
    }

    @Override
    protected void onClick(int id) {
        switch (id) {
            case R.id.icon_setting_rel:
                // Uses the tagged post of simple EventBus: subscribers registered for the tag
                // openDrawerInMainActivity receive the String "openDrawer".
                EventBus.getDefault().post("openDrawer", "openDrawerInMainActivity");
                break;
            case R.id.search_rel:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.top_menu_infomation_rel:
                // true requests a smooth scroll; the page listener then swaps the tab icons, so no
                // icon code is needed here.
                mViewPager.setCurrentItem(0, true);
                break;
            case R.id.top_menu_video_rel:
                mViewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public void setPresenter(IHomeContentContract.Presenter presenter) {

        // mPresenter is declared in a superclass; this assignment is where this fragment keeps the
        // presenter.
        mPresenter = presenter;
    }

    @Override
    public void responseListSuc(List<BaseBean> baseBean, int requstType) {

    }

    @Override
    public void responseObjSuc(BaseBean baseBean, int requstType) {

    }

    @Override
    public void showErrorInfo(int code, String msg) {

    }

    @Override
    public void startData() {

    }

    @Override
    public void startHtppDtata() {

    }

    @Override
    public void showProcess(boolean isShow) {

    }
}
