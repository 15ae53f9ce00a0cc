/*
 * Binds article objects to rows of the item_info_list layout for a RecyclerView through
 * BaseQuickAdapter, which calls convert for each row it shows and reuses row views as the list
 * scrolls. From one ActiclePro, convert fills the cover picture, channel name, a praise icon, the
 * view count, the author's avatar, name and grade line, the title and two counters. update asks
 * for one row to be rebound after its article has changed.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class InfoRVAdapter extends BaseQuickAdapter<ActiclePro, BaseViewHolder> {

    public InfoRVAdapter(List<ActiclePro> barBeans) {
        super(R.layout.item_info_list, barBeans);
    }

    /**
     * Hands the article to notifyItemChanged as the change payload, so only the row at that index
     * is rebound. For example, update(3, a) redraws the fourth row. The position must be an index
     * into this adapter's list.
     */
    public void update(int position, ActiclePro articlePu) {
        notifyItemChanged(position, articlePu);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiclePro articlePu) {
        if (articlePu != null) {
            // Relative cover paths are joined to the media host prefix, and the 10 is passed to
            // ImageUtil.loadPictureTop as given.
            if (articlePu.getCoverImgPath() != null) {
                ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example" + articlePu.getCoverImgPath(), 10);
            }
            if (articlePu.getChannel() != null) {
                helper.setText(R.id.tv_category, articlePu.getChannel().getName());
            } else {
                helper.setText(R.id.tv_category, "");
            }
            // Only a collected value of exactly 1 shows the clicked icon; 0, 2 or any other value
            // shows the plain one.
            if (articlePu.getCollected() == 1) {
                helper.setImageDrawable(R.id.iv_image_tag, helper.itemView.getContext().getResources().getDrawable(R.mipmap.info_praise_clicked_iv));
            } else {
                helper.setImageDrawable(R.id.iv_image_tag, helper.itemView.getContext().getResources().getDrawable(R.mipmap.info_praise_iv));
            }
            // Concatenating with "" hands setText a CharSequence. A bare int would select the
            // string-resource-id overload of BaseViewHolder.setText instead.
            helper.setText(R.id.tv_watch_num, "" + articlePu.getBrowse());
            // The avatar, name and grade line are cleared first, so a recycled row keeps nothing of
            // the article it showed before.
            Glide.clear((ImageView) helper.getView(R.id.img_iv));
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_constellation, "");
            if (articlePu.getAuthor() != null) {
                // Name and grade line are filled only when the author has an avatar path;
                // otherwise they keep the blanks set just above.
                if (articlePu.getAuthor().getHeadIcon() != null) {
                    ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + articlePu.getAuthor().getHeadIcon(), 0);
                    helper.setText(R.id.tv_name, articlePu.getAuthor().getNickname());
                    if (articlePu.getAuthor().getGrade() != null) {
                        // For example, grade code "V3" and constellation "Leo" give "V3 Leo".
                        helper.setText(R.id.tv_constellation, articlePu.getAuthor().getGrade().getGradeCode() + " " + articlePu.getAuthor().getConstellation());
                    }
                    // Authors of type "internal" hide the grade line; no type shows it.
                    if ("internal".equals(articlePu.getAuthor().getType())) {
                        helper.getView(R.id.tv_constellation).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.tv_constellation).setVisibility(View.VISIBLE);
                    }

                }
            }
            // Title and both counters are set for every non-null article, whatever the author
            // branch did.
            helper.setText(R.id.tv_title, articlePu.getTitle());
            helper.setText(R.id.tv_common_num, "" + articlePu.getFavorite());
            helper.setText(R.id.tv_apprise_num, "" + articlePu.getComment());
        }
    }
}
