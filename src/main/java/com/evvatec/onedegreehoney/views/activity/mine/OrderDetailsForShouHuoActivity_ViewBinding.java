/*
 * Binds each annotated view field of the order activity to the view with the matching id under a
 * root view, and clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root, so the content view must already be set. Each lookup
 * requires the view to exist and to have the listed type, and the quoted field name labels the
 * error if it does not. unbind clears its own reference first, so the binding can be released only
 * once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class OrderDetailsForShouHuoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the binding as released.
     */
    private OrderDetailsForShouHuoActivity target;

    @UiThread
    public OrderDetailsForShouHuoActivity_ViewBinding(OrderDetailsForShouHuoActivity target) {
        // The decor view is the top of the window hierarchy, so every id in the activity's layout
        // can be reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsForShouHuoActivity_ViewBinding(OrderDetailsForShouHuoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, when the id is missing or the view has another type.
        target.order_goods_rv_list = Utils.findRequiredViewAsType(source, R.id.order_goods_rv_list, "field 'order_goods_rv_list'", RecyclerView.class);
        target.confirm_receipt_goods_tv = Utils.findRequiredViewAsType(source, R.id.confirm_receipt_goods_tv, "field 'confirm_receipt_goods_tv'", TextView.class);
        target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
        target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
        target.tv_time3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tv_time3'", TextView.class);
        target.tv_time4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tv_time4'", TextView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        target.tv_goods_count_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_count_price, "field 'tv_goods_count_price'", TextView.class);
        target.tv_yf_price = Utils.findRequiredViewAsType(source, R.id.tv_yf_price, "field 'tv_yf_price'", TextView.class);
        target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
        target.rlly_wuliu = Utils.findRequiredViewAsType(source, R.id.rlly_wuliu, "field 'rlly_wuliu'", RelativeLayout.class);
        target.tv_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_ordernumber, "field 'tv_ordernumber'", TextView.class);
        target.tv_add_order_time = Utils.findRequiredViewAsType(source, R.id.tv_add_order_time, "field 'tv_add_order_time'", TextView.class);
        target.tv_fp_type = Utils.findRequiredViewAsType(source, R.id.tv_fp_type, "field 'tv_fp_type'", TextView.class);
        target.tv_play_goods = Utils.findRequiredViewAsType(source, R.id.tv_play_goods, "field 'tv_play_goods'", TextView.class);
        target.tv_cp_ordernumber = Utils.findRequiredViewAsType(source, R.id.tv_cp_ordernumber, "field 'tv_cp_ordernumber'", TextView.class);
        target.lly_content = Utils.findRequiredViewAsType(source, R.id.lly_content, "field 'lly_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsForShouHuoActivity target = this.target;
        // A second call finds target null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the activity's references to its views; the activity
        // must not use them after this.
        target.order_goods_rv_list = null;
        target.confirm_receipt_goods_tv = null;
        target.tv_time1 = null;
        target.tv_time2 = null;
        target.tv_time3 = null;
        target.tv_time4 = null;
        target.tv_username = null;
        target.tv_tel = null;
        target.tv_address = null;
        target.tv_pay_type = null;
        target.tv_goods_count_price = null;
        target.tv_yf_price = null;
        target.tv_pay_price = null;
        target.rlly_wuliu = null;
        target.tv_ordernumber = null;
        target.tv_add_order_time = null;
        target.tv_fp_type = null;
        target.tv_play_goods = null;
        target.tv_cp_ordernumber = null;
        target.lly_content = null;
    }
}
