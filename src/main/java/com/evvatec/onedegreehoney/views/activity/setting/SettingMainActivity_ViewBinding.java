/*
 * Connects SettingMainActivity's eight view fields to the views with matching ids, and clears them
 * again. The one-argument constructor searches under the window's decor view, so any id in the
 * content layout is found. ButterKnife's findRequiredViewAsType fails when an id is missing or has
 * another type, and the quoted field name appears in its message. unbind sets each field to null,
 * so the activity must not use them afterwards, and a second unbind throws because the target is
 * already null.
 */
package com.evvatec.onedegreehoney.views.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class SettingMainActivity_ViewBinding implements Unbinder{

    private SettingMainActivity target;

    @UiThread
    public SettingMainActivity_ViewBinding(SettingMainActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SettingMainActivity_ViewBinding(SettingMainActivity target, View source) {
        this.target = target;
        // Each field name here must match the one declared on the activity, since it is assigned
        // directly.
        target.iv_setting_back = Utils.findRequiredViewAsType(source, R.id.iv_setting_back,"field 'iv_setting_back'",ImageView.class);
        target.rl_setting_fix_password = Utils.findRequiredViewAsType(source, R.id.rl_setting_fix_password,"field 'rl_setting_fix_password'",RelativeLayout.class);
        target.tv_setting_fix_password = Utils.findRequiredViewAsType(source, R.id.tv_setting_fix_password,"field 'tv_setting_fix_password'",TextView.class);
        target.iv_setting_fix_password = Utils.findRequiredViewAsType(source, R.id.iv_setting_fix_password,"field 'iv_setting_fix_password'",ImageView.class);
        target.rl_setting_help = Utils.findRequiredViewAsType(source, R.id.rl_setting_help,"field 'rl_setting_help'",RelativeLayout.class);
        target.tv_setting_help = Utils.findRequiredViewAsType(source, R.id.tv_setting_help,"field 'tv_setting_help'",TextView.class);
        target.iv_setting_help = Utils.findRequiredViewAsType(source, R.id.iv_setting_help,"field 'iv_setting_help'",ImageView.class);


        target.bt_exit_login = Utils.findRequiredViewAsType(source, R.id.bt_exit_login,"field 'bt_exit_login'",Button.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SettingMainActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind call throws IllegalStateException.
        this.target = null;
        target.iv_setting_back = null;
        target.rl_setting_fix_password = null;
        target.tv_setting_fix_password = null;
        target.iv_setting_fix_password = null;
        target.rl_setting_help = null;
        target.tv_setting_help = null;
        target.iv_setting_help = null;
        target.bt_exit_login = null;
    }
}
