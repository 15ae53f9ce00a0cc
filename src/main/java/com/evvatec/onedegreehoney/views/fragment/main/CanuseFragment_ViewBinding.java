/*
 * Stores CanuseFragment's refresh layout, canuses_rv_list and two RelativeLayout headers
 * (icon_setting_rel and search_rel), all looked up under the fragment's root view, and nulls them
 * on unbind. It has a single constructor that takes the root explicitly, and unbind may run only
 * once.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CanuseFragment's view fields from its layout and clears them on unbind.
 */
public class CanuseFragment_ViewBinding implements Unbinder {
    private CanuseFragment target;

    @UiThread
    public CanuseFragment_ViewBinding(CanuseFragment target, View source) {
        // Set before the lookups. If a lookup throws, no binding is returned, so there is nothing
        // to unbind.
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.canuses_rv_list = Utils.findRequiredViewAsType(source, R.id.canuses_rv_list, "field 'canuses_rv_list'", RecyclerView.class);
        // icon_setting_rel and search_rel must both be RelativeLayouts or subclasses of it; any
        // other type under those ids throws.
        target.icon_setting_rel = Utils.findRequiredViewAsType(source, R.id.icon_setting_rel, "field 'icon_setting_rel'", RelativeLayout.class);
        target.search_rel = Utils.findRequiredViewAsType(source, R.id.search_rel, "field 'search_rel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CanuseFragment target = this.target;
        // Null target means unbind already ran, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields read null afterward, so they must not be used between unbind and
        // the next bind.
        target.refreshLayout = null;
        target.canuses_rv_list = null;
        target.icon_setting_rel = null;
        target.search_rel = null;
    }
}
