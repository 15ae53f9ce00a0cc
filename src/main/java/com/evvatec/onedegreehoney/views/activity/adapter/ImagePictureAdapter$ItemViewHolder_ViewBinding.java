/*
 * Connects the four views of an ImagePictureAdapter item holder to its fields, and releases them
 * again. The constructor looks up each view by id in the given source view. unbind nulls the same
 * four fields and may succeed only once.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;

public class ImagePictureAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ImagePictureAdapter.ItemViewHolder target;

  @UiThread
  public ImagePictureAdapter$ItemViewHolder_ViewBinding(ImagePictureAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type. The quoted field name
    // identifies the field when a lookup fails.
    target.upload_image = Utils.findRequiredViewAsType(source, R.id.upload_image, "field 'upload_image'", ImageView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", FrameLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", TextView.class);
    target.remove_image = Utils.findRequiredViewAsType(source, R.id.remove_image, "field 'remove_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePictureAdapter.ItemViewHolder target = this.target;
    // A second unbind call throws, because the target reference was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upload_image = null;
    target.root_layout = null;
    target.cover = null;
    target.remove_image = null;
  }
}
