/*
 * Binds the views that PublishArticleActivity declares: the title field, the rich-text body
 * editor, the video and image pickers, the circle selector, the counters, the image list and the
 * commit and back buttons. Each one is looked up by id in a source view and cast to its declared
 * type. unbind later sets every field back to null and refuses to run twice. Fields are set in
 * layout order, and any lookup that fails stops the remaining bindings.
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

public class PublishArticleActivity_ViewBinding implements Unbinder {
  private PublishArticleActivity target;

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target) {
    // The activity's decor view is the search root, so ids anywhere in its content layout resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishArticleActivity_ViewBinding(PublishArticleActivity target, View source) {
    // target is stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    // Each call throws if the id is not in the source view or the view is not of the requested
    // class. The field name in the message tells which binding failed.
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
    // Bound as the support-library RecyclerView, so the layout must use that class for this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lly_listimage = Utils.findRequiredViewAsType(source, R.id.lly_listimage, "field 'lly_listimage'", LinearLayout.class);
    // The body editor comes from the xrichtext library, and the layout must declare a
    // RichTextEditor here or binding fails.
    target.content_edt = Utils.findRequiredViewAsType(source, R.id.content_edt, "field 'content_edt'", RichTextEditor.class);
    target.ib_backs = Utils.findRequiredViewAsType(source, R.id.ib_backs, "field 'ib_backs'", ImageButton.class);
    target.tv_add_image = Utils.findRequiredViewAsType(source, R.id.tv_add_image, "field 'tv_add_image'", TextView.class);
    target.tv_load = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tv_load'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishArticleActivity target = this.target;
    // Once cleared, target stays null, so a repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to its views. After this, code in
    // the activity that touches these fields gets null.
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
