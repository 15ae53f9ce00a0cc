package com.evvatec.onedegreehoney.views.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds CommentDetailsActivity's view fields from its layout and clears them on unbind.
 */
public class CommentDetailsActivity_ViewBinding implements Unbinder {
  private CommentDetailsActivity target;

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailsActivity_ViewBinding(CommentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.inforeply_rv_list = Utils.findRequiredViewAsType(source, R.id.inforeply_rv_list, "field 'inforeply_rv_list'", RecyclerView.class);
    target.ci_image = Utils.findRequiredViewAsType(source, R.id.ci_image, "field 'ci_image'", CircleImageView.class);
    target.comment_user_name_tv = Utils.findRequiredViewAsType(source, R.id.comment_user_name_tv, "field 'comment_user_name_tv'", TextView.class);
    target.tag_user_name_tv = Utils.findRequiredViewAsType(source, R.id.tag_user_name_tv, "field 'tag_user_name_tv'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.inforeply_rv_list = null;
    target.ci_image = null;
    target.comment_user_name_tv = null;
    target.tag_user_name_tv = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_title = null;
    target.comment_tv = null;
  }
}
