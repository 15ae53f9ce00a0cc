/*
 * Binds SettingActivity's views and clears them in unbind. These are five RelativeLayout rows
 * (exit_login_rel, modify_pwd_rel, feedback_rel, contact_customer_service_rel, about_us_rel) plus
 * tv_cache, iv_remove and tv_tel. This binding attaches no listeners, so any click handling on
 * these rows has to be wired from the fields.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds SettingActivity's view fields from its layout and clears them on unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; its being null after unbind is what stops a repeated unbind.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.exit_login_rel = Utils.findRequiredViewAsType(source, R.id.exit_login_rel, "field 'exit_login_rel'", RelativeLayout.class);
    target.modify_pwd_rel = Utils.findRequiredViewAsType(source, R.id.modify_pwd_rel, "field 'modify_pwd_rel'", RelativeLayout.class);
    target.feedback_rel = Utils.findRequiredViewAsType(source, R.id.feedback_rel, "field 'feedback_rel'", RelativeLayout.class);
    target.contact_customer_service_rel = Utils.findRequiredViewAsType(source, R.id.contact_customer_service_rel, "field 'contact_customer_service_rel'", RelativeLayout.class);
    target.about_us_rel = Utils.findRequiredViewAsType(source, R.id.about_us_rel, "field 'about_us_rel'", RelativeLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.iv_remove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'iv_remove'", ImageView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taken into a local because the field is reset immediately below.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit_login_rel = null;
    target.modify_pwd_rel = null;
    target.feedback_rel = null;
    target.contact_customer_service_rel = null;
    target.about_us_rel = null;
    target.tv_cache = null;
    target.iv_remove = null;
    // Last of the eight clears; the constructor and this method must list the same fields.
    target.tv_tel = null;
  }
}
