/*
 * A WebView that adds its own ProgressBar as a child view. The ProgressBar is driven from the
 * chrome client's progress callback. Everything is configured in the constructor, and the
 * one-argument constructor delegates there with null attributes.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 带进度条的WebView。A thin horizontal bar across the top shows the page's load progress and hides
 * itself at 100; links open inside the view.
 */
public class ProgressNewWebView extends WebView {

    private ProgressBar mProgressBar;

    public ProgressNewWebView(Context context) {
        this(context, null);
    }

    public ProgressNewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView lays out its children with absolute-layout params. These mean full width, 6 px
        // tall, at x 0 and y 0, which pins the bar to the top edge over the page.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 6, 0, 0));
        addView(mProgressBar);
        getSettings().setJavaScriptEnabled(true);
        // Any WebViewClient set here keeps navigation inside this view. Replacing it later also
        // changes that behaviour.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Visibility is recomputed on every callback. A new load reporting less than 100
                // after a finished one shows the bar again.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                // super is still called, so the default chrome-client handling is kept.
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
