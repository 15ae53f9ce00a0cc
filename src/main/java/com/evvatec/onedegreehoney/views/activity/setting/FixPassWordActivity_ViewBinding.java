/*
 * Connects FixPassWordActivity's seven view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches under the window's decor view. ButterKnife's
 * findRequiredViewAsType fails when an id is missing or has another type, and the quoted field
 * name appears in its message. unbind sets every field to null, so the activity's code must not
 * use them afterwards, and a second unbind throws.
 */
package com.evvatec.onedegreehoney.views.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class FixPassWordActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private FixPassWordActivity target;

    @UiThread
    public FixPassWordActivity_ViewBinding(FixPassWordActivity target) {
        // The decor view is the window's root, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public FixPassWordActivity_ViewBinding(FixPassWordActivity target, View source) {
        this.target = target;

        target.iv_fixpsw_back = Utils.findRequiredViewAsType(source, R.id.iv_fixpsw_back,"field 'iv_fixpsw_back'",ImageView.class);
        target.et_fixpsw_phonenum = Utils.findRequiredViewAsType(source, R.id.et_fixpsw_phonenum,"field 'et_fixpsw_phonenum'",EditText.class);
        target.et_fixpsw_verify = Utils.findRequiredViewAsType(source, R.id.et_fixpsw_verify,"field 'et_fixpsw_verify'",EditText.class);
        target.et_fixpsw_newpsw = Utils.findRequiredViewAsType(source, R.id.et_fixpsw_newpsw,"field 'et_fixpsw_newpsw'",EditText.class);
        target.et_fixpsw_queren_newpsw = Utils.findRequiredViewAsType(source, R.id.et_fixpsw_queren_newpsw,"field 'et_fixpsw_queren_newpsw'",EditText.class);
        target.bt_fixpsw_get_verify = Utils.findRequiredViewAsType(source, R.id.bt_fixpsw_get_verify,"field 'bt_fixpsw_get_verify'",Button.class);
        target.bt_fixpsw_confirm = Utils.findRequiredViewAsType(source, R.id.bt_fixpsw_confirm,"field 'bt_fixpsw_confirm'",Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixPassWordActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call throws IllegalStateException.
        this.target = null;
        target.iv_fixpsw_back = null;
        target.et_fixpsw_phonenum = null;
        target.et_fixpsw_verify = null;
        target.et_fixpsw_newpsw = null;
        target.et_fixpsw_queren_newpsw = null;
        target.bt_fixpsw_get_verify = null;
        target.bt_fixpsw_confirm = null;
    }

}
