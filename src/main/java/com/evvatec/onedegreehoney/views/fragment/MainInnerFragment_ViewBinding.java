/*
 * Connects the seven view fields of MainInnerFragment to views in its inflated layout, and clears
 * them later. The constructor looks up each view by id and casts it to the type of its field.
 * unbind drops the target reference first and then nulls every field, so the fragment no longer
 * holds views from a layout that is gone.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class MainInnerFragment_ViewBinding implements Unbinder {
    private MainInnerFragment target;

    @UiThread
    public MainInnerFragment_ViewBinding(MainInnerFragment target, View source) {
        // The target is kept so that unbind can reach the same fragment later.
        this.target = target;

        // findRequiredViewAsType throws, naming the field given in the quoted description, if the
        // id is missing from source or the view is not of the given class.
        target.top_menu_infomation_iv = Utils.findRequiredViewAsType(source, R.id.top_menu_infomation_iv, "field 'top_menu_infomation_iv'", ImageView.class);
        target.top_menu_video_iv = Utils.findRequiredViewAsType(source, R.id.top_menu_video_iv, "field 'top_menu_video_iv'", ImageView.class);
        // The pager field is named mViewPager, but its layout id is vp_2, so a change to either
        // must keep this pair in step.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_2, "field 'mViewPager'", ViewPager.class);
        target.icon_setting_rel = Utils.findRequiredViewAsType(source, R.id.icon_setting_rel, "field 'icon_setting_rel'", RelativeLayout.class);
        target.top_menu_infomation_rel = Utils.findRequiredViewAsType(source, R.id.top_menu_infomation_rel, "field 'top_menu_infomation_rel'", RelativeLayout.class);
        target.top_menu_video_rel = Utils.findRequiredViewAsType(source, R.id.top_menu_video_rel, "field 'top_menu_video_rel'", RelativeLayout.class);
        target.search_rel = Utils.findRequiredViewAsType(source, R.id.search_rel, "field 'search_rel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainInnerFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding itself stops
        // pointing at the fragment.
        this.target = null;

        // Nulling the fields lets the old views be garbage-collected while the fragment instance
        // still exists.
        target.top_menu_infomation_iv = null;
        target.top_menu_video_iv = null;
        target.mViewPager = null;
        target.icon_setting_rel = null;
        target.top_menu_infomation_rel = null;
        target.top_menu_video_rel = null;
        target.search_rel = null;
    }
}
