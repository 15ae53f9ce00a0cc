/*
 * Populates FeedbackActivity's tv_right, et_title, et_content, recyclerview and tv_tag from the
 * layout on construction, and nulls all five in unbind. The two-argument constructor lets a caller
 * bind against any root view. The one-argument form uses the activity's window.
 */
package com.evvatec.onedegreehoney.views.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

/**
 * Binds FeedbackActivity's view fields from its layout and clears them on unbind.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; the null check on it is the only guard against a
   * double unbind.
   */
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view, so the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    // Stored before the lookups. If a later lookup throws, the fields assigned before it stay set,
    // leaving the activity partly bound.
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor has a matching null here, so adding a binding means
    // adding a line in both places.
    target.tv_right = null;
    target.et_title = null;
    target.et_content = null;
    target.recyclerview = null;
    target.tv_tag = null;
  }
}
