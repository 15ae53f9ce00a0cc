/*
 * Wires CreateSceneActivity to its layout. icon_iv is stored on the activity, and icon_iv and
 * ok_tv share one listener that forwards clicks to the activity's onClick. unbind nulls the
 * activity's field, detaches both listeners and drops this object's view references. A second
 * unbind throws.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds CreateSceneActivity's view fields and its @OnClick ids from its layout; unbind clears the
 * fields and removes the click listeners.
 */
public class CreateSceneActivity_ViewBinding implements Unbinder {
  private CreateSceneActivity target;

  /**
   * icon_iv is looked up twice, once for the activity's field and once here for the click, so both
   * references point at the same view.
   */
  private View view_icon_iv;
  private View view_ok_tv;

  @UiThread
  public CreateSceneActivity_ViewBinding(CreateSceneActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSceneActivity_ViewBinding(final CreateSceneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        // One listener serves both ids, so the target has to branch on the id of p0 to separate
        // the icon from OK.
        target.onClick(p0);
      }
    };
    view_icon_iv = Utils.findRequiredView(source, R.id.icon_iv, "method 'onClick'");
    view_icon_iv.setOnClickListener(onClickListener);
    view_ok_tv = Utils.findRequiredView(source, R.id.ok_tv, "method 'onClick'");
    view_ok_tv.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon_iv = null;

    // Runs after target.icon_iv is already null; this still works because view_icon_iv holds its
    // own reference to the same view.
    view_icon_iv.setOnClickListener(null);
    view_icon_iv = null;
    view_ok_tv.setOnClickListener(null);
    view_ok_tv = null;
  }
}
