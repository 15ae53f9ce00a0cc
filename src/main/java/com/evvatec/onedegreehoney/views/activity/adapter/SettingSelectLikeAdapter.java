/*
 * Shows selectable interest items as a picture, a title and a check mark. The picture path is
 * appended to the media host prefix, and the check image follows the bean's selected flag.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SelectLikeBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

/**
 * 选择喜欢适配器
 */

public class SettingSelectLikeAdapter extends BaseQuickAdapter<SelectLikeBean, BaseViewHolder> {

    public SettingSelectLikeAdapter(List<SelectLikeBean> selectLikeBeans) {
        super(R.layout.item_setting_like_layout, selectLikeBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectLikeBean item) {

        ImageView img_iv = helper.getView(R.id.img_iv);
        ImageView isChecked_iv = helper.getView(R.id.isChecked_iv);
        ImageUtil.loadPicture(helper.itemView.getContext(), img_iv, "http://www.media-host.example" + item.getIcon(), 0);

        // Only a value of exactly 1 counts as selected; 0, 2 or any other value shows the
        // unchecked btn_n2 image.
        if (item.getSelected() == 1) {
            isChecked_iv.setImageResource(R.mipmap.btn_s2);
        } else {
            isChecked_iv.setImageResource(R.mipmap.btn_n2);
        }

        helper.setText(R.id.tv_title, item.getName());
    }
}
