/*
 * Gives the publish tab a blank page. newInstance stores a type string in the arguments, and
 * onCreateView returns a new empty FrameLayout without reading them.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 发布 tab的占位页。Publishing opens from the tab bar's publish button (MainActivity's popup), so
 * this page shows nothing.
 */
public class PublishFragment extends Fragment {

    /**
     * The type goes in the arguments Bundle rather than a field, so it is kept when the system
     * recreates the fragment through its no-argument constructor.
     */
    public static PublishFragment newInstance(String type) {
        PublishFragment publishFragment = new PublishFragment();
        Bundle info = new Bundle();
        info.putString("type", type);
        publishFragment.setArguments(info);
        return publishFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code with no layout inflation and is not added to container,
        // because the fragment manager attaches the returned view itself.
        return new FrameLayout(inflater.getContext());
    }
}
