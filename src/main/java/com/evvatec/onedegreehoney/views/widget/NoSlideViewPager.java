/*
 * Extends the support ViewPager with a single switch. When the switch is off, the pager ignores
 * all touch input, but code can still change pages.
 */
package com.evvatec.onedegreehoney.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager。With paging disabled, touches no longer change pages; setCurrentItem
 * still does.
 */
public class NoSlideViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves like a plain ViewPager until the switch is turned off.
     */
    private boolean mPagingEnabled = true;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.mPagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, super is never called and false is returned, so no drag starts and the
        // touch is not consumed.
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves every touch to the child views, even a horizontal swipe.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }
}
