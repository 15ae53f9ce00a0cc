/*
 * Stores ShoppingFragment's goods_rv_list, refresh layout and the icon_setting_rel and search_rel
 * headers, found under the fragment's root view, and nulls them on unbind. The constructor needs
 * that root passed in, and unbind may run only once.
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
 * Binds ShoppingFragment's view fields from its layout and clears them on unbind.
 */
public class ShoppingFragment_ViewBinding implements Unbinder {
    private ShoppingFragment target;

    @UiThread
    public ShoppingFragment_ViewBinding(ShoppingFragment target, View source) {
        // Kept only so unbind can reach the fragment's fields; null after unbind.
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.goods_rv_list = Utils.findRequiredViewAsType(source, R.id.goods_rv_list, "field 'goods_rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Both header ids must resolve to RelativeLayouts or subclasses of it, or the lookup
        // throws.
        target.icon_setting_rel = Utils.findRequiredViewAsType(source, R.id.icon_setting_rel, "field 'icon_setting_rel'", RelativeLayout.class);
        target.search_rel = Utils.findRequiredViewAsType(source, R.id.search_rel, "field 'search_rel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingFragment target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null until a new binding is created.
        target.goods_rv_list = null;
        target.refreshLayout = null;
        target.icon_setting_rel = null;
        target.search_rel = null;
    }
}
