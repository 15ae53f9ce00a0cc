/*
 * Stores TopMenuVideoFragment's list and refresh layout, found under the fragment's root view, and
 * nulls them on unbind, which may run only once. The list field's name differs from its layout id.
 */
package com.evvatec.onedegreehoney.views.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds TopMenuVideoFragment's view fields from its layout and clears them on unbind.
 */
public class TopMenuVideoFragment_ViewBinding implements Unbinder {
    private TopMenuVideoFragment target;

    @UiThread
    public TopMenuVideoFragment_ViewBinding(TopMenuVideoFragment target, View source) {
        // Stored for unbind; set to null there to mark the binding as done.
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.videos_rv_list, "field 'recycle_view'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopMenuVideoFragment target = this.target;
        // A second unbind throws before either field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
        target.refreshLayout = null;
    }
}
