/*
 * Connects HelpCenterActivity's single back image to its id and sets it to null on unbind. The
 * binder holds the activity reference only until then.
 */
package com.evvatec.onedegreehoney.views.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds HelpCenterActivity's view fields from its layout and clears them on unbind.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled once by unbind.
   */
  private HelpCenterActivity target;

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpCenterActivity_ViewBinding(HelpCenterActivity target, View source) {
    // The source view is used only for the lookup and is not kept.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.iv_help_back = Utils.findRequiredViewAsType(source, R.id.iv_help_back, "field 'iv_help_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Later unbind calls throw at the check above instead of touching the cleared field.
    this.target = null;

    target.iv_help_back = null;
  }
}
