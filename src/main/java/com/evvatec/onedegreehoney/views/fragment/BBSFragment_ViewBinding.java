/*
 * Connects BBSFragment.recycle_view to the RecyclerView with id recycle_view in the inflated view,
 * and clears it again on unbind.
 */
package com.evvatec.onedegreehoney.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class BBSFragment_ViewBinding implements Unbinder {
    private BBSFragment target;

    @UiThread
    public BBSFragment_ViewBinding(BBSFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // is not a RecyclerView.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
    }
}
