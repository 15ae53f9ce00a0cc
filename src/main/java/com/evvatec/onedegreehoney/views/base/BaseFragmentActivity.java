/*
 * Serves as the base for the app's FragmentActivity screens. onCreate builds shared helpers (file
 * cache, share dialog, WeChat API) and asks the subclass for a layout through initView. It then
 * binds ButterKnife views, looks up the common title bar, loading and no-data views, and calls
 * initData, getContentPresenterImp and init in that order. init wires the back button, registers
 * with EventBus when isRegisterEventBus says so, sets the title and hands off to setListener;
 * onDestroy undoes the binding and the registration. Clicks pass first through onClick(View),
 * which finishes on the back button, then go to the subclass's onClick(int); the other methods
 * switch loading, content, no-data and error views, open screens behind a login check, and handle
 * the keyboard, sharing, dialing and Baidu Map navigation.
 */
package com.evvatec.onedegreehoney.views.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.share.ShareInfo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.utils.FileCache;
import com.evvatec.onedegreehoney.utils.ShareDialog;
import com.evvatec.onedegreehoney.utils.SystemBarTintManager;
import com.evvatec.onedegreehoney.utils.ToastUtil;
import com.evvatec.onedegreehoney.utils.UserDataUtil;
import com.evvatec.onedegreehoney.views.activity.user.LoginActivity;
import com.evvatec.onedegreehoney.views.iview.IHomeContentContract;
import com.evvatec.onedegreehoney.views.widget.dialog.ColorDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URISyntaxException;

import org.simple.eventbus.EventBus;

/**
 * FragmentActivity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Both context and mContext are set to this activity in onCreate, so subclasses may use
     * either.
     */
    protected Context context;
    protected Context mContext;
    protected FileCache mFileCache;
    /**
     * Holds the savedInstanceState passed to onCreate, which is null on a fresh start.
     */
    protected Bundle mBundle;
    protected IHomeContentContract.Presenter mPresenter;
    /**
     * Reloaded from UserDataUtil on every onResume, so it reflects a login or logout done on
     * another screen.
     */
    public UserPro mUserPro;
    protected ImageButton ib_back;
    /**
     * Width of the unit used by position, which numbers bits from the high end of each 8-bit
     * group.
     */
    private static final int BITS_PER_UNIT = 8;
    protected TextView tv_pagetitle;
    protected ImageButton ib_right;
    protected ImageView share_rel;
    protected FrameLayout loading_layout;
    protected FrameLayout flt_nodata_layout;
    public ShareDialog mShareDialog;
    private Unbinder mUnbinder;
    protected ImageView iv_collection;
    protected String toastStr;
    /**
     * 微信分享功能
     */
    protected IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = savedInstanceState;
        context = this;
        mContext = this;
        mFileCache = FileCache.get(context);
        mShareDialog = new ShareDialog(context);
        // The WeChat API object is created and registered before initView is called, so subclasses
        // can use api from initView onward.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // A failure in initView or setContentView is printed and thrown again, so onCreate does not
        // carry on without the screen's views.
        try {
            int layoutResID = this.initView(savedInstanceState);
            // A layout id of 0 makes onCreate skip setContentView and the ButterKnife binding,
            // leaving mUnbinder null.
            if (layoutResID != 0) {
                setContentView(layoutResID);
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // These lookups return null for any id the current layout lacks; init checks ib_back for
        // null before use, while a non-null getActivityTitle requires the layout to contain
        // tv_pagetitle.
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        tv_pagetitle = (TextView) findViewById(R.id.tv_pagetitle);
        share_rel = (ImageView) findViewById(R.id.share_rel);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        loading_layout = (FrameLayout) findViewById(R.id.loading_layout);
        flt_nodata_layout = (FrameLayout) findViewById(R.id.flt_nodata_layout);
        // initData runs before the presenter step and before init, so listeners, EventBus
        // registration and the title are not yet in place while it runs.
        this.initData(savedInstanceState);
        getContentPresenterImp();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is ButterKnife's no-op binding, and mUnbinder is null when initView
        // returned 0; both cases skip unbind.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        // isRegisterEventBus must answer the same here as in init, so that each register is
        // matched by one unregister.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void init() {
        if (null != ib_back) {
            ib_back.setOnClickListener(this);
        }
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        // A null title leaves whatever text the layout already gives tv_pagetitle.
        if (getActivityTitle() != null) {
            tv_pagetitle.setText(getActivityTitle());
        }
        // setListener runs last in onCreate, after the common views are found and the back button
        // is wired.
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUserPro = UserDataUtil.getUser(context);
    }

    /**
     * 隐藏软键盘
     */
    public void closeKeyWord() {
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // window token to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软件盘
     */
    public void showKeyWord() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard state, so calling this while the keyboard is up
            // hides it; any exception is printed and ignored.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finishes on the back button, then forwards the id to onClick(int) in every case, so
     * subclasses also see R.id.ib_back after finish has been called.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
        this.onClick(v.getId());
    }

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS by changing the flags in the window's layout params
     * and applying them with setAttributes; on=true ORs the bit in, on=false masks it out.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 跳转到登录页面
     */
    public void login(Context context) {

        // The passed context, not this, is the Intent's source, while startActivity itself is
        // called on this activity.
        startActivity(new Intent(context, LoginActivity.class));
    }

    //分享
    public void shareView(ShareInfo shareInfo) {
        // Shows the share dialog with the launcher icon and toasts a success message when the
        // dialog's listener reports a result.
        mShareDialog.show(shareInfo, getResources().getDrawable(R.mipmap.ic_launcher), new ShareDialog.ShareListener() {

            @Override
            public void onResult() {
                ToastUtil.TextToast(context, "分享成功");
            }
        });
    }

    /**
     * Dialog拨打电话
     */
    public void showDialog(final Context mContext, final String phonemumber) {
        // The positive button carries the setting_cancel text and only dismisses; the negative
        // button carries setting_ok, dismisses, then dials phonemumber through UserDataUtil.call.
        final ColorDialog dialog = new ColorDialog(mContext);
        dialog.setTitle("提示");
        dialog.setAnimationEnable(true);
        dialog.setContentText("确定要拨打" + phonemumber);
        dialog
                .setPositiveListener(this.getString(R.string.setting_cancel), new ColorDialog.OnPositiveListener() {
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setNegativeListener(this.getString(R.string.setting_ok), new ColorDialog.OnNegativeListener() {
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                        UserDataUtil.call(phonemumber, mContext);
                    }
                })
                .show();
    }

    /**
     * 抽取出来的设置状态栏和导航栏颜色方法
     *
     * @param colorId color
     */
    public void setBarColor(int colorId) {
        // Below KitKat nothing changes; from KitKat on both bars become translucent with tint
        // views behind them, and only the status bar gets colorId while the navigation bar tint is
        // enabled without a color set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorId);//通知栏所需颜色
        }
    }

    /**
     * 判断百度地图是否安装
     */
    protected Intent getBaiduIntent(double estateLatitude, double estateLongitude, BDLocation mLocation) {
        Intent intent;
        double latitude_location;
        double longitude_location;
        // Without a current location the route origin falls back to 0.0,0.0.
        if (mLocation == null) {
            latitude_location = 0.0;
            longitude_location = 0.0;
        } else {
            latitude_location = mLocation.getLatitude();
            longitude_location = mLocation.getLongitude();

        }
        try {
            intent = Intent.parseUri("intent://map/direction?" +
                            "origin=" + latitude_location + "," + longitude_location +
                            "&destination=" + estateLatitude + "," + estateLongitude +
                            "&mode=driving&src=sotao|sotao#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end"
                    , 0);
        } catch (URISyntaxException e) {
            intent = null;
            ToastUtil.TextToast(context, "请安装百度地图客户端");
        }
        if (null != intent) {
            // resolveActivity returns null when no installed app can handle the Intent, which
            // turns a missing Baidu Map client into a null result, so callers must check for null.
            if (this.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                intent = null;
            }
        }
        return intent;
    }

    /**
     * 加载动画停止
     *
     * @param viewLoadding
     * @param viewContentone
     */
    public void showLoaddingView(View viewLoadding, View viewContentone) {
        // Swaps loading for content only when both views exist; if either is null neither view
        // changes.
        if (viewLoadding != null && viewContentone != null) {
            //停止加载动画
            viewLoadding.setVisibility(View.GONE);
            viewContentone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示加载动画
     *
     * @param viewLoadding  加载动画
     * @param viewContentone 到达界面
     * @param nodataView  界面为空
     * @param errorView   错误了
     */
    public void showLoaddingView(View viewLoadding, View viewContentone, View nodataView, View errorView) {
        // Each four-view method leaves exactly one of its non-null views VISIBLE and sets the
        // others to GONE; null arguments are skipped, so a screen can pass only the views it has.
        if (viewLoadding != null) {
            viewLoadding.setVisibility(View.VISIBLE);
        }
        if (viewContentone != null) {
            viewContentone.setVisibility(View.GONE);
        }
        if (nodataView != null) {
            nodataView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示内容
     *
     * @param viewLoadding   停止加载动画
     * @param viewContentone 到达界面
     */
    public void showContentView(View viewLoadding, View viewContentone, View nodataView, View errorView) {
        if (viewLoadding != null) {
            viewLoadding.setVisibility(View.GONE);
        }
        if (viewContentone != null) {
            viewContentone.setVisibility(View.VISIBLE);
        }
        if (nodataView != null) {
            nodataView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示错误页面
     *
     * @param viewLoadding   停止加载动画
     * @param viewContentone 到达界面
     * @param nodataView  界面为空
     * @param errorView   错误了
     */
    public void showErrorView(View viewLoadding, View viewContentone, View nodataView, View errorView) {
        if (viewLoadding != null) {
            viewLoadding.setVisibility(View.GONE);
        }
        if (viewContentone != null) {
            viewContentone.setVisibility(View.GONE);
        }
        if (nodataView != null) {
            nodataView.setVisibility(View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示无数据页面
     *
     * @param viewLoadding   停止加载动画
     * @param viewContentone 到达界面
     * @param nodataView  界面为空
     * @param errorView   错误了
     */
    public void showNodataView(View viewLoadding, View viewContentone, View nodataView, View errorView) {
        if (viewLoadding != null) {
            viewLoadding.setVisibility(View.GONE);
        }
        if (viewContentone != null) {
            viewContentone.setVisibility(View.GONE);
        }
        if (nodataView != null) {
            nodataView.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * 进入下一个界面
     *
     * @param clazz
     * @param bundle
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 进入下一个界面 判断是否登录
     *
     * @param clazz
     * @param bundle
     */
    public void startLoginActivity(Class<?> clazz, Bundle bundle) {
        // When the user is not logged in, LoginActivity opens instead and clazz is not started
        // afterwards; a null bundle starts clazz without extras.
        if (UserDataUtil.getLoginUser(mContext)) {
            Intent intent = new Intent();
            intent.setClass(this, clazz);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Returns true when logged in; otherwise opens LoginActivity as a side effect and returns
     * false, so callers can stop their action on false.
     */
    public boolean getLogginActivlty() {
        boolean logguin = false;
        if (UserDataUtil.getLoginUser(mContext)) {
            logguin = true;
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            logguin = false;
        }
        return logguin;
    }

    public void startService(Class<?> clazz) {
        startService(new Intent(this, clazz));
    }

    public void startService(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startService(intent);
    }

    /**
     * 返回edittext值
     */
    public String getEditTextString(EditText editText) {
        // Returns an empty string for a null view, otherwise the text with outer whitespace
        // removed, so "  abc " gives "abc".
        return (editText == null) ? "" : editText.getText().toString().trim();
    }

    /**
     * 返回texiView值
     */
    public String getTextViewString(TextView editText) {
        return (editText == null) ? "" : editText.getText().toString().trim();
    }

    //获取activity 标题
    protected abstract String getActivityTitle();

    /**
     * Returns the layout id to inflate, or 0 to skip setContentView and binding; it runs inside
     * onCreate's try block, so an exception here is rethrown and fails onCreate.
     */
    protected abstract int initView(Bundle mBundle);

    protected abstract void initData(Bundle mBundle);

    /**
     * Called once in onCreate, after initData and before init.
     */
    protected abstract void getContentPresenterImp();

    /**
     * Receives every click routed through onClick(View), including the back button's.
     */
    protected abstract void onClick(int resid);

    protected abstract void setListener();

    /**
     * Read by both init and onDestroy to decide EventBus registration.
     */
    protected abstract boolean isRegisterEventBus();

    /**
     * 算出一个位置上二进制表示时的值
     */
    private int position(int i) {
        // Gives a mask with one bit set, counting from the high bit of the index's 8-bit unit:
        // i=10 gives 10%8=2, then 8-1-2=5, so 1<<5=32; i=0 gives 128 and i=7 gives 1.
        return 1 << (BITS_PER_UNIT - 1 - (i % BITS_PER_UNIT));
    }
}
