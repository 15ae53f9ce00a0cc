/*
 * Binds SettingLikeActivity's list into mRecyclerView and routes clicks on rl_commit and ib_back
 * through one listener to the activity's onClick. unbind nulls the list field, detaches both
 * listeners and drops the view references. Construction needs the content view set, and unbind may
 * run only once.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds SettingLikeActivity's view fields and its @OnClick ids from its layout; unbind clears the
 * fields and removes the click listeners.
 */
public class SettingLikeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound, which is what the check in unbind relies on.
   */
  private SettingLikeActivity target;

  private View view_rl_commit;
  private View view_ib_back;

  @UiThread
  public SettingLikeActivity_ViewBinding(SettingLikeActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingLikeActivity_ViewBinding(final SettingLikeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    // rl_commit and ib_back share one listener, so the activity's onClick tells them apart by the
    // view it receives.
    view_rl_commit = Utils.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    view_rl_commit.setOnClickListener(onClickListener);
    view_ib_back = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view_ib_back.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener stops clicks from reaching the activity once it is unbound.
    view_rl_commit.setOnClickListener(null);
    view_rl_commit = null;
    view_ib_back.setOnClickListener(null);
    view_ib_back = null;
  }
}
