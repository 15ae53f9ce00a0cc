/*
 * Binds the same nineteen view fields, with the same ids and types, into
 * PublishChaoGaoArticleActivity: title, rich-text body editor, video and image pickers, circle
 * selector, counters, image list and the commit and back controls. The constructor looks each id
 * up in a source view and casts it to its field's type. unbind clears them all and rejects a
 * second call. Both activities therefore depend on layouts that declare every one of these ids
 * with matching view classes.
 */
package com.evvatec.onedegreehoney.views.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvatec.onedegreehoney.R;
import com.sendtion.xrichtext.RichTextEditor;

public class PublishChaoGaoArticleActivity_ViewBinding implements Unbinder {
  private PublishChaoGaoArticleActivity target;

  @UiThread
  public PublishChaoGaoArticleActivity_ViewBinding(PublishChaoGaoArticleActivity target) {
    // Without an explicit source, lookups run over the window's decor view, which holds the
    // activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishChaoGaoArticleActivity_ViewBinding(PublishChaoGaoArticleActivity target,
      View source) {
    // Saving target first lets unbind clear the same activity's fields later.
    this.target = target;

    // findRequiredViewAsType raises an error when the id is absent or the view has another class.
    // Its message names the field, so the failing binding can be found.
    target.select_video_rel = Utils.findRequiredViewAsType(source, R.id.select_video_rel, "field 'select_video_rel'", RelativeLayout.class);
    target.select_img_rel = Utils.findRequiredViewAsType(source, R.id.select_img_rel, "field 'select_img_rel'", RelativeLayout.class);
    target.title_edt = Utils.findRequiredViewAsType(source, R.id.title_edt, "field 'title_edt'", EditText.class);
    target.add_video_iv = Utils.findRequiredViewAsType(source, R.id.add_video_iv, "field 'add_video_iv'", ImageView.class);
    target.add_img_tv = Utils.findRequiredViewAsType(source, R.id.add_img_tv, "field 'add_img_tv'", TextView.class);
    target.add_img_iv = Utils.findRequiredViewAsType(source, R.id.add_img_iv, "field 'add_img_iv'", ImageView.class);
    target.commit_rel = Utils.findRequiredViewAsType(source, R.id.commit_rel, "field 'commit_rel'", RelativeLayout.class);
    target.select_circle_rel = Utils.findRequiredViewAsType(source, R.id.select_circle_rel, "field 'select_circle_rel'", RelativeLayout.class);
    target.count_text_mun_tv = Utils.findRequiredViewAsType(source, R.id.count_text_mun_tv, "field 'count_text_mun_tv'", TextView.class);
    target.tv_content_number = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tv_content_number'", TextView.class);
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    target.iv_add_voide = Utils.findRequiredViewAsType(source, R.id.iv_add_voide, "field 'iv_add_voide'", ImageView.class);
    target.iv_add_image = Utils.findRequiredViewAsType(source, R.id.iv_add_image, "field 'iv_add_image'", ImageView.class);
    // The id must refer to a support-library RecyclerView in the layout for this cast to work.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lly_listimage = Utils.findRequiredViewAsType(source, R.id.lly_listimage, "field 'lly_listimage'", LinearLayout.class);
    // content_edt must be an xrichtext RichTextEditor in the layout; any other view class at this
    // id fails the binding.
    target.content_edt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'content_edt'", RichTextEditor.class);
    target.ib_backs = Utils.findRequiredViewAsType(source, R.id.ib_backs, "field 'ib_backs'", ImageButton.class);
    target.tv_add_image = Utils.findRequiredViewAsType(source, R.id.tv_add_image, "field 'tv_add_image'", TextView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishChaoGaoArticleActivity target = this.target;
    // The null check makes unbind a one-time call, and a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set back to null, so the activity no longer holds its views. Any later use of
    // these fields in the activity sees null.
    target.select_video_rel = null;
    target.select_img_rel = null;
    target.title_edt = null;
    target.add_video_iv = null;
    target.add_img_tv = null;
    target.add_img_iv = null;
    target.commit_rel = null;
    target.select_circle_rel = null;
    target.count_text_mun_tv = null;
    target.tv_content_number = null;
    target.tv_quan_name = null;
    target.iv_add_voide = null;
    target.iv_add_image = null;
    target.recyclerview = null;
    target.lly_listimage = null;
    target.content_edt = null;
    target.ib_backs = null;
    target.tv_add_image = null;
    target.tv_load = null;
  }
}
