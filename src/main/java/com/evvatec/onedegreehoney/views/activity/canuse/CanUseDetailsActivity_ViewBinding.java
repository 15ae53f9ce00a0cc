package com.evvatec.onedegreehoney.views.activity.canuse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.views.widget.SampleCoverVideo;

/**
 * Binds CanUseDetailsActivity's view fields and its @OnClick ids from its layout; unbind clears the
 * fields and removes the click listeners.
 */
public class CanUseDetailsActivity_ViewBinding implements Unbinder {
  private CanUseDetailsActivity target;

  private View view_content_tv;
  private View view_comment_reply_ll;
  private View view_comment_tv;
  private View view_share_rel;

  @UiThread
  public CanUseDetailsActivity_ViewBinding(CanUseDetailsActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CanUseDetailsActivity_ViewBinding(final CanUseDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.video_item_player = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'video_item_player'", SampleCoverVideo.class);
    target.recommends_rv_list = Utils.findRequiredViewAsType(source, R.id.recommends_rv_list, "field 'recommends_rv_list'", RecyclerView.class);
    target.content_rl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'content_rl'", RelativeLayout.class);

    // @OnClick: a click on any of these ids calls onClick() on the target.
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onClick(p0);
      }
    };
    view_content_tv = Utils.findRequiredView(source, R.id.content_tv, "method 'onClick'");
    view_content_tv.setOnClickListener(onClickListener);
    view_comment_reply_ll = Utils.findRequiredView(source, R.id.comment_reply_ll, "method 'onClick'");
    view_comment_reply_ll.setOnClickListener(onClickListener);
    view_comment_tv = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    view_comment_tv.setOnClickListener(onClickListener);
    view_share_rel = Utils.findRequiredView(source, R.id.share_rel, "method 'onClick'");
    view_share_rel.setOnClickListener(onClickListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    CanUseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_item_player = null;
    target.recommends_rv_list = null;
    target.content_rl = null;

    view_content_tv.setOnClickListener(null);
    view_content_tv = null;
    view_comment_reply_ll.setOnClickListener(null);
    view_comment_reply_ll = null;
    view_comment_tv.setOnClickListener(null);
    view_comment_tv = null;
    view_share_rel.setOnClickListener(null);
    view_share_rel = null;
  }
}
