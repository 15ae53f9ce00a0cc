/*
 * Connects the views UpdateNikeNameActivity uses (name edit box, right-hand text, delete icon) to
 * their ids, and sets them back to null on unbind. The activity must not read these fields after
 * unbind, because they are null from then on.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds UpdateNikeNameActivity's view fields from its layout and clears them on unbind.
 */
public class UpdateNikeNameActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards means the binding is spent, so a second unbind throws.
   */
  private UpdateNikeNameActivity target;

  @UiThread
  public UpdateNikeNameActivity_ViewBinding(UpdateNikeNameActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNikeNameActivity_ViewBinding(UpdateNikeNameActivity target, View source) {
    // The source view is used only for the lookups below and is not kept.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNikeNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so any later call stops at the check above.
    this.target = null;

    target.et_username = null;
    target.tv_right = null;
    target.delete_iv = null;
  }
}
