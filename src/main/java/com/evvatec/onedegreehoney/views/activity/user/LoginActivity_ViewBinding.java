/*
 * Fills LoginActivity's eight view fields from its layout and nulls them on unbind: the phone and
 * password inputs, three icons, a completion button and two text links. No listeners are attached,
 * so this class gives these views no click handling.
 */
package com.evvatec.onedegreehoney.views.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds LoginActivity's view fields from its layout and clears them on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // Stored before the lookups so that unbind can reach the activity's fields.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The three icons are only stored here. This class sets no listener on them.
    target.iv_sina = Utils.findRequiredViewAsType(source, R.id.iv_sina, "field 'iv_sina'", ImageView.class);
    target.iv_qq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    target.iv_weixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'iv_weixin'", ImageView.class);
    // rl_to_complete_rl must resolve to a Button or a subclass of it. A RelativeLayout or any
    // other type under that id makes this lookup throw.
    target.rl_to_complete_rl = Utils.findRequiredViewAsType(source, R.id.rl_to_complete_rl, "field 'rl_to_complete_rl'", Button.class);
    target.login_to_forgetPassword_tv = Utils.findRequiredViewAsType(source, R.id.login_to_forgetPassword_tv, "field 'login_to_forgetPassword_tv'", TextView.class);
    target.login_to_register_tv = Utils.findRequiredViewAsType(source, R.id.login_to_register_tv, "field 'login_to_register_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, reading et_phone or et_password in the activity gives null, not the earlier
    // input fields.
    target.et_phone = null;
    target.et_password = null;
    target.iv_sina = null;
    target.iv_qq = null;
    target.iv_weixin = null;
    target.rl_to_complete_rl = null;
    target.login_to_forgetPassword_tv = null;
    target.login_to_register_tv = null;
  }
}
