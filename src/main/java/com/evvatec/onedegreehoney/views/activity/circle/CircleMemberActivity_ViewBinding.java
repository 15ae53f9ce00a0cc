package com.evvatec.onedegreehoney.views.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds CircleMemberActivity's view fields from its layout and clears them on unbind.
 */
public class CircleMemberActivity_ViewBinding implements Unbinder {
  private CircleMemberActivity target;

  @UiThread
  public CircleMemberActivity_ViewBinding(CircleMemberActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMemberActivity_ViewBinding(CircleMemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.members_rv_list = Utils.findRequiredViewAsType(source, R.id.members_rv_list, "field 'members_rv_list'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.members_rv_list = null;
    target.refreshLayout = null;
    target.et_content = null;
  }
}
