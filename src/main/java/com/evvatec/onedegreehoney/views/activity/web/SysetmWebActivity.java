/*
 * Opens a web page in a progress-showing web view: it reads the title and url from the launching
 * intent, shows the title in the inherited page-title view and loads the url. On destroy it
 * detaches the web view from its parent and destroys it.
 */
package com.evvatec.onedegreehoney.views.activity.web;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.base.BaseFragmentActivity;
import com.evvatec.onedegreehoney.views.widget.ProgressNewWebView;

public class SysetmWebActivity extends BaseFragmentActivity {

    private ProgressNewWebView mWebView;

    private Context mContext;
    private String titleCode;
    private String mTitleString;
    private LinearLayout lly_loading;
    private String url;
    private int codeUrl;


    public SysetmWebActivity() {
    }

    @Override
    protected int initView(Bundle savedInstanceState) {
        return R.layout.activity_system_web;
    }

    @Override
    protected void getContentPresenterImp() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mContext = this;
        // An extra that was not supplied reads as 0 here; the string extras below read as null
        // instead.
        codeUrl = getIntent().getIntExtra("codeUrl", 0);
        titleCode = getIntent().getStringExtra("titleCode");
        mTitleString = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        // tv_pagetitle is inherited, so the layout must supply that view before initData runs.
        tv_pagetitle.setText(mTitleString);

        // The view is looked up by id rather than bound, so wv_webView must exist in
        // activity_system_web.
        mWebView = (ProgressNewWebView) findViewById(R.id.wv_webView);

        mWebView.loadUrl(url);

    }

    @Override
    protected void setListener() {

    }


    @Override
    protected void onClick(int id) {

    }


    @Override
    public void onBackPressed() {

        // Defers entirely to the superclass; there is no step back through the web view's page
        // history here.
        super.onBackPressed();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After super.onDestroy, the web view is detached from its parent, but only when it still
        // has one, and then destroyed. removeAllViews on the parent also drops any sibling views in
        // that container.
        if (mWebView != null) {

            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeAllViews();
                }
                mWebView.removeAllViews();
            }
            mWebView.destroy();
        }
    }

    @Override
    protected String getActivityTitle() {
        // A null title here; the visible title comes from the "title" extra in initData instead.
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }
}
