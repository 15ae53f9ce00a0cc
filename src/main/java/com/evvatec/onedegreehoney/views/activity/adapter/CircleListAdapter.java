/*
 * Binds each CircleBean to a row with its cover image and circle name. It registers three child
 * buttons whose clicks go to the adapter's child-click listener.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {


    public CircleListAdapter(List<CircleBean> circleBeans) {
        super(R.layout.item_circle_l_list, circleBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        if (item != null) {
            if (item.getCoverPath()!=null) {
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.shop.example" + item.getCoverPath(),0);

            }
            helper.setText(R.id.tv_name, item.getCircleName());
            // Registering the ids only routes these views' clicks to the adapter's child-click
            // callback; no item data is captured here.
            helper.addOnClickListener(R.id.tv_qz_add);
            helper.addOnClickListener(R.id.tv_qz_share);
            helper.addOnClickListener(R.id.tv_qz_sc);

        }

    }



}
