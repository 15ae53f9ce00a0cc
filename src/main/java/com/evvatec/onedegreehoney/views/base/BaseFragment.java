/*
 * Abstract base for fragments that share a title bar and a set of optional state views: loading,
 * no network, no data, error, and a refresh layout for the content. In onViewCreated it looks each
 * one up by id, attaches itself as click listener to the ones present, and then calls initData,
 * getContentPresenterImp and setListener in that order. The show methods make exactly one of the
 * state views visible. Null checks allow a layout to leave any of them out. Every click goes
 * through onClick(View): back finishes the activity, retry-type views call the retry callback, and
 * then every click is also passed to the subclass's onClick(int).
 */
package com.evvatec.onedegreehoney.views.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.share.ShareInfo;
import com.evvatec.onedegreehoney.utils.FileCache;
import com.evvatec.onedegreehoney.utils.ShareDialog;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.utils.DeviceConfig;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected SmartRefreshLayout refreshLayout;//SmartRefreshLayout
    public FragmentActivity mContext;
    protected FileCache mFileCache;//文件缓存


    //系统顶部
    protected TextView tv_pagetitle;
    ImageButton ib_back;
    TextView tv_back;

    //加载网络
    protected LinearLayout view_no_wifi;
    protected FrameLayout loading_layout;
    protected TextView tv_retry;
    protected FrameLayout flt_nodata_layout;
    protected FrameLayout flt_error_layout;

    protected TextView tv_getdata;

    /**
     * Not set here; a subclass supplies it, usually from getContentPresenterImp.
     */
    protected IHomeContentContract.Presenter mPresenter;

    public ShareDialog mShareDialog;


    public interface retryDataOnClick {
        public void retryData();
    }


    /**
     * When this is null, retry-type clicks do nothing beyond reaching onClick(int).
     */
    private retryDataOnClick mretryDataOnClick;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cache is bound to the hosting activity obtained at view creation.
        mFileCache = FileCache.get(getActivity());
        ib_back = (ImageButton) view.findViewById(R.id.ib_back);
        tv_pagetitle = (TextView) view.findViewById(R.id.tv_pagetitle);

        loading_layout = (FrameLayout) view.findViewById(R.id.loading_layout);
        if (ib_back != null) {
            ib_back.setOnClickListener(this);
        }
        tv_retry = (TextView) view.findViewById(R.id.tv_retry);
        view_no_wifi = (LinearLayout) view.findViewById(R.id.view_no_wifi);
        loading_layout = (FrameLayout) view.findViewById(R.id.loading_layout);
        flt_nodata_layout = (FrameLayout) view.findViewById(R.id.flt_nodata_layout);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        tv_getdata = (TextView) view.findViewById(R.id.tv_getdata);
        flt_error_layout = (FrameLayout) view.findViewById(R.id.flt_error_layout);
        // findViewById returns null for ids the layout lacks, so each listener is attached only
        // when its view exists.
        if (flt_nodata_layout != null) {
            flt_nodata_layout.setOnClickListener(this);
        }

        if (view_no_wifi != null) {
            view_no_wifi.setOnClickListener(this);
        }
        if (tv_retry != null) {
            tv_retry.setOnClickListener(this);
        }
        if (flt_error_layout != null) {
            flt_error_layout.setOnClickListener(this);
        }
        if (tv_getdata != null) {
            tv_getdata.setOnClickListener(this);
        }
        // Created on every view creation; shareView depends on it, so it must not be called before
        // onViewCreated.
        mShareDialog = new ShareDialog(getActivity());
        // setListener runs last, after the presenter hook, so a subclass can use mPresenter there
        // if the hook supplied it.
        initData();
        getContentPresenterImp();
        setListener();

    }

    /**
     * 显示加载布局
     */
    public void showLoadding() {
        // Loading view shown, and the content, no-network, no-data and error views hidden.
        if (loading_layout != null) {
            loading_layout.setVisibility(View.VISIBLE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (view_no_wifi != null) {
            view_no_wifi.setVisibility(View.GONE);
        }
        if (flt_nodata_layout != null) {
            flt_nodata_layout.setVisibility(View.GONE);
        }
        if (flt_error_layout != null) {
            flt_error_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Content state: the refresh layout is shown and all four other state views are hidden.
     */
    public void showContent() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (view_no_wifi != null) {
            view_no_wifi.setVisibility(View.GONE);
        }
        if (flt_nodata_layout != null) {
            flt_nodata_layout.setVisibility(View.GONE);
        }
        if (flt_error_layout != null) {
            flt_error_layout.setVisibility(View.GONE);
        }
    }

    /**
     * No-network state: only view_no_wifi stays visible.
     */
    public void showNoWifi() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (view_no_wifi != null) {
            view_no_wifi.setVisibility(View.VISIBLE);
        }
        if (flt_nodata_layout != null) {
            flt_nodata_layout.setVisibility(View.GONE);
        }
        if (flt_error_layout != null) {
            flt_error_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Empty state: only flt_nodata_layout stays visible.
     */
    public void showNoMessage() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (view_no_wifi != null) {
            view_no_wifi.setVisibility(View.GONE);
        }
        if (flt_nodata_layout != null) {
            flt_nodata_layout.setVisibility(View.VISIBLE);
        }
        if (flt_error_layout != null) {
            flt_error_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Error state: only flt_error_layout stays visible.
     */
    public void showErrorMessage() {
        if (loading_layout != null) {
            loading_layout.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (view_no_wifi != null) {
            view_no_wifi.setVisibility(View.GONE);
        }
        if (flt_nodata_layout != null) {
            flt_nodata_layout.setVisibility(View.GONE);
        }
        if (flt_error_layout != null) {
            flt_error_layout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides the first view and shows the second; if either one is null, neither is changed.
     */
    public void showLoaddingView(View viewLoadding, View viewContentone) {
        if (viewLoadding != null && viewContentone != null) {
            viewLoadding.setVisibility(View.GONE);
            viewContentone.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The reverse of showLoaddingView: it shows the first view and hides the second, and only when
     * both are non-null.
     */
    public void hideLoaddingView(View viewLoadding, View viewContentone) {
        if (viewLoadding != null && viewContentone != null) {
            viewLoadding.setVisibility(View.VISIBLE);
            viewContentone.setVisibility(View.GONE);
        }

    }


    public retryDataOnClick getMretryDataOnClick() {
        return mretryDataOnClick;
    }

    public void setMretryDataOnClick(retryDataOnClick retryDataOnClick) {
        this.mretryDataOnClick = retryDataOnClick;
    }


    /***
     * 初始化数据
     */
    protected void initData() {
        // Repeats the back-button registration from onViewCreated; a subclass overriding initData
        // without calling super still keeps the earlier registration.
        if (ib_back != null) {
            ib_back.setOnClickListener(this);
        }
    }

    /***
     * 获取p类是否有联网请求
     */
    protected abstract void getContentPresenterImp();


    protected abstract void onClick(int id);


    protected abstract void setListener();

    /**
     * 隐藏输入法，针对Activity的
     */
    public void closeKeyWord() {
        // peekDecorView returns null while the window has no decor view yet, and in that case the
        // keyboard is left as it is.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManger
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);

        }
    }

    public void showKeyWord() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so
            // calling it twice undoes the first call; any exception is printed and swallowed.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void shareView(ShareInfo mShareInfo) {
        // Shares with the app launcher icon as the image; the success toast uses the share
        // library's context rather than this fragment's activity.
        mShareDialog.show(mShareInfo, getResources().getDrawable(R.mipmap.ic_launcher), new ShareDialog.ShareListener() {
            @Override
            public void onResult() {
                ToastUtil.TextToast(DeviceConfig.context, "分享成功");
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Both the back button and the retry views are handled here first, before the subclass
        // sees the click.
        switch (v.getId()) {
            case R.id.ib_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.view_no_wifi:
            case R.id.view_no_message:
            case R.id.tv_retry:
            case R.id.tv_getdata:
            case R.id.flt_error_layout:
                if (mretryDataOnClick != null) {
                    mretryDataOnClick.retryData();
                }
                break;
        }
        // Runs after the switch for every click, including back and retry, so a subclass's
        // onClick(int) also receives those ids.
        onClick(v.getId());
    }
}
