/*
 * Binds seven of VideoDetailsActivity's fields to views by resource id and releases them on
 * unbind. The one-argument constructor searches the activity's whole window through its decor
 * view, and the two-argument form accepts any root view. unbind works once: it clears the stored
 * activity, then nulls each bound field, and a repeated call throws IllegalStateException.
 */
package com.evvatec.onedegreehoney.views.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // The decor view is used as the root so that views anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target, View source) {
    this.target = target;

    target.inforeply_rv_list = Utils.findRequiredViewAsType(source, R.id.inforeply_rv_list, "field 'inforeply_rv_list'", RecyclerView.class);
    // The lookup checks for LinearLayout, so the layout must keep a LinearLayout or a subclass at
    // this id. Otherwise binding throws IllegalStateException.
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.show_more_goods_iv = Utils.findRequiredViewAsType(source, R.id.show_more_goods_iv, "field 'show_more_goods_iv'", ImageView.class);
    target.dl_root = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'dl_root'", DrawerLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes the null check above fail on any later
    // call.
    this.target = null;

    target.inforeply_rv_list = null;
    target.content_rl = null;
    target.refreshLayout = null;
    target.comment_tv = null;
    target.show_more_goods_iv = null;
    target.dl_root = null;
    target.tv_right = null;
  }
}
