/*
 * Looks up the QR image and the user-info row of InvitationFriendAddActivity by id, stores them in
 * its fields, and clears them again on unbind, following ButterKnife's binding pattern.
 * Construction fails if either view is missing or has the wrong type.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 *  邀请好友加入
*/
public class InvitationFriendAddActivity_ViewBinding implements Unbinder {
  private InvitationFriendAddActivity target;

  @UiThread
  public InvitationFriendAddActivity_ViewBinding(InvitationFriendAddActivity target) {
    // Searches the window's whole decor view, so the content layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationFriendAddActivity_ViewBinding(InvitationFriendAddActivity target, View source) {
    this.target = target;

    target.qrCode_iv = Utils.findRequiredViewAsType(source, R.id.qrCode_iv, "field 'qrCode_iv'", ImageView.class);
    target.user_info_rel = Utils.findRequiredViewAsType(source, R.id.user_info_rel, "field 'user_info_rel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFriendAddActivity target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCode_iv = null;
    target.user_info_rel = null;
  }
}
