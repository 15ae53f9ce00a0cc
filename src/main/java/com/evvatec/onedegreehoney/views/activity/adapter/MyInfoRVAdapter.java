/*
 * Binds the signed-in user's own articles to item_info_list rows, in a mode chosen by setType.
 * With mType 1 the public block and the counters are hidden. With 0 the counters and a
 * review-status line show. Any other value shows the counters without a status line. setType only
 * stores the mode, so it must be called before rows are bound, or followed by a data refresh.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class MyInfoRVAdapter extends BaseQuickAdapter<ActiclePro, BaseViewHolder> {

    // 1 hides the counters, 0 shows the review status
    private int mType;

    public MyInfoRVAdapter(List<ActiclePro> barBeans) {
        super(R.layout.item_info_list, barBeans);
    }

    /**
     * Rows already on screen keep their old mode until they are rebound.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiclePro articlePu) {
        if (articlePu != null) {
            // The article image, not the cover path, fills the background here; 10 is passed to
            // ImageUtil.loadPicture as given.
            if (articlePu.getImage() != null) {
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv), "http://www.media.example" + articlePu.getImage(), 10);
            }
            if (articlePu.getChannel() != null) {
                helper.setText(R.id.tv_category, articlePu.getChannel().getName());
            } else {
                helper.setText(R.id.tv_category, "");
            }
            helper.setText(R.id.tv_watch_num, "" + articlePu.getBrowse());
            if (articlePu.getAuthor() != null) {
                // Avatar, name and constellation are written only when the author has an avatar
                // path.
                if (articlePu.getAuthor().getHeadIcon() != null) {
                    ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.media.example" + articlePu.getAuthor().getHeadIcon(), 0);
                    if (articlePu.getAuthor().getNickname() != null) {
                        helper.setText(R.id.tv_name, articlePu.getAuthor().getNickname());
                    } else {
                        helper.setText(R.id.tv_name, "");
                    }
                    helper.setText(R.id.tv_constellation, articlePu.getAuthor().getConstellation());
                }
            }
            helper.setText(R.id.tv_title, articlePu.getTitle());

            // INVISIBLE keeps the hidden views' space, so the row height matches the other modes.
            if (mType == 1) {
                helper.getView(R.id.is_public_ll).setVisibility(View.INVISIBLE);
                helper.getView(R.id.lly_number).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.lly_number).setVisibility(View.VISIBLE);
                helper.getView(R.id.is_public_ll).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_common_num, "" + articlePu.getFavorite());
                helper.setText(R.id.tv_apprise_num, "" + articlePu.getComment());
            }


            // For example, status description "x" shows "审核状态:x", and a null description empties
            // the line.
            if (mType == 0) {
                helper.getView(R.id.tv_content_state).setVisibility(View.VISIBLE);
                if (articlePu.getStatusDesc() != null) {
                    helper.setText(R.id.tv_content_state, "审核状态:" + articlePu.getStatusDesc());
                } else {
                    helper.setText(R.id.tv_content_state, "");
                }
            } else {
                // GONE removes the status line's space entirely in every mode other than 0.
                helper.getView(R.id.tv_content_state).setVisibility(View.GONE);
            }
        }
    }
}
