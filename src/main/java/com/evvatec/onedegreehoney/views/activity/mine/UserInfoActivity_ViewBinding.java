/*
 * Connects UserInfoActivity's three edit boxes (contact, name, introduction), its vip text and its
 * right-hand text to their ids, and sets them all to null on unbind. Construction must run on the
 * UI thread after the layout is in place. Lookups run in order, so a missing id throws after the
 * earlier fields are already set.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds UserInfoActivity's view fields from its layout and clears them on unbind.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.my_contact = Utils.findRequiredViewAsType(source, R.id.my_contact, "field 'my_contact'", EditText.class);
    target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", EditText.class);
    target.my_introduce = Utils.findRequiredViewAsType(source, R.id.my_introduce, "field 'my_introduce'", EditText.class);
    target.my_vip = Utils.findRequiredViewAsType(source, R.id.my_vip, "field 'my_vip'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // From here on, any further unbind throws IllegalStateException, so the field nulling below
    // runs exactly once.
    this.target = null;

    target.my_contact = null;
    target.my_name = null;
    target.my_introduce = null;
    target.my_vip = null;
    target.tv_right = null;
  }
}
