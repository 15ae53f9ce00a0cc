/*
 * Fills the seven view fields of the after-sale activity by looking each view up by id under a
 * root view, and sets them back to null on unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The other constructor does the lookups. unbind may run only
 * once for each binding.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * 售后服务
 */

public class AfterSaleServiceSunmitActivity_ViewBinding implements Unbinder {
    private AfterSaleServiceSunmitActivity target;

    @UiThread
    public AfterSaleServiceSunmitActivity_ViewBinding(AfterSaleServiceSunmitActivity target) {
        // The decor view is the root, so the content view must already be set when this runs, or
        // the lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSaleServiceSunmitActivity_ViewBinding(AfterSaleServiceSunmitActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type, and it
        // names the field in its message.
        target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
        target.rrl_service = Utils.findRequiredViewAsType(source, R.id.rrl_service, "field 'rrl_service'", RelativeLayout.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_th_title = Utils.findRequiredViewAsType(source, R.id.tv_th_title, "field 'tv_th_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleServiceSunmitActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the check above fail on a second call.
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.submit_tv = null;
        target.rrl_service = null;
        target.et_content = null;
        target.tv_tag = null;
        target.et_tel = null;
        target.recyclerview = null;
        target.tv_th_title = null;

    }
}
