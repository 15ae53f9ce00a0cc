/*
 * Puts the fragment's two views from its inflated layout into the fragment's fields when
 * constructed. unbind sets both fields back to null, so the fragment no longer holds the views.
 * Each binding serves one bind only: unbind drops the target, and calling it a second time throws.
 */
package com.evvatec.onedegreehoney.views.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds PersonHomeCircleFragment's view fields from its layout and clears them on unbind.
 */
public class PersonHomeCircleFragment_ViewBinding implements Unbinder {
    /**
     * Set from the constructor and nulled by the first unbind. The already-cleared check reads it.
     */
    private PersonHomeCircleFragment target;

    @UiThread
    public PersonHomeCircleFragment_ViewBinding(PersonHomeCircleFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type.
        target.person_dynamics_rv_list = Utils.findRequiredViewAsType(source, R.id.person_dynamics_rv_list, "field 'person_dynamics_rv_list'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonHomeCircleFragment target = this.target;
        // This guard is why the binding is one-shot. A second unbind finds no target and fails
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's fields stay null until a new binding is created for a fresh view.
        target.person_dynamics_rv_list = null;
        target.refreshLayout = null;
    }
}
