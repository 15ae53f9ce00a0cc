package com.evvatec.onedegreehoney.views.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * MyPagerAdapter without page titles.
 */
public class ViewPagerAdapter extends MyPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, null);
    }
}
