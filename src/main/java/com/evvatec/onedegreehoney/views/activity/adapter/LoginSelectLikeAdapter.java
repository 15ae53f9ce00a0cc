/*
 * Binds selectable interest beans to item_select_like_layout rows, each showing an icon, a name
 * and a checked or unchecked circle taken from the bean's checked flag. The adapter keeps no
 * selection state of its own. To toggle a row, change the bean and have the row rebound.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SelectLikeBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class LoginSelectLikeAdapter extends BaseQuickAdapter<SelectLikeBean, BaseViewHolder> {

    public LoginSelectLikeAdapter(List<SelectLikeBean> selectLikeBeans) {
        super(R.layout.item_select_like_layout, selectLikeBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLikeBean item) {

        LinearLayout title_base_ll;
        TextView name_tv;
        title_base_ll = helper.getView(R.id.title_base_ll);

        name_tv = helper.getView(R.id.name_tv);

        ViewGroup.LayoutParams layoutParams = title_base_ll.getLayoutParams();
        title_base_ll.setLayoutParams(layoutParams);
        // Drawable alpha runs from 0 to 255, so 60 leaves the title background about 24% opaque.
        title_base_ll.getBackground().setAlpha(60);
        ImageView img_iv = helper.getView(R.id.img_iv);
        // Without an icon path the ImageView is not written, so no load is started for that row.
        if (item.getIcon() != null)
            ImageUtil.loadPicture(helper.itemView.getContext(), img_iv, "http://www.media.example" + item.getIcon(), 0);
        ImageView isChecked_iv = helper.getView(R.id.isChecked_iv);
        // Both branches set an icon, so a recycled row never shows the previous item's checked
        // state.
        if (item.isChecked()) {
            isChecked_iv.setImageResource(R.mipmap.selected_circle_yes_ic);
        } else {
            isChecked_iv.setImageResource(R.mipmap.selected_circle_no_ic);

        }
        name_tv.setText(item.getName());

    }
}
