package com.evvatec.onedegreehoney.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏/导航栏下面加一块着色的 View
 */
public class SystemBarTintManager {

    private final View mStatusBarTintView;
    private final View mNavBarTintView;

    /**
     * Adds the two tint views to the window's decor view, sized to the system's status bar and
     * navigation bar heights; both stay hidden until enabled.
     */
    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        Resources res = activity.getResources();
        mStatusBarTintView = addTintView(activity, decorView, getBarHeight(res, "status_bar_height"), Gravity.TOP);
        mNavBarTintView = addTintView(activity, decorView, getBarHeight(res, "navigation_bar_height"), Gravity.BOTTOM);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * 状态栏颜色 (颜色或图片资源)
     */
    public void setStatusBarTintResource(int res) {
        mStatusBarTintView.setBackgroundResource(res);
    }

    private static View addTintView(Activity activity, ViewGroup decorView, int height, int gravity) {
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setVisibility(View.GONE);
        decorView.addView(view);
        return view;
    }

    private static int getBarHeight(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
