/*
 * Draws the rows of a logistics timeline from LogisticsBean items. Only the row's adapter position
 * decides its status icon and whether its connector line is drawn; the bean's own fields are not
 * read.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.LogisticsBean;

import java.util.List;

/**
 * 查看物流适配器
 */

public class SeeLogisticsAdapter extends BaseQuickAdapter<LogisticsBean, BaseViewHolder> {

    public SeeLogisticsAdapter(List<LogisticsBean> barBeans) {
        super(R.layout.item_logistics_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean item) {

        ImageView is_checked_iv = helper.getView(R.id.is_checked_iv);

        // The icon_s4 image goes only to adapter position 1; every other position, including 0,
        // gets icon_n4.
        if ( helper.getAdapterPosition() == 1 ) {
            is_checked_iv.setImageResource(R.mipmap.icon_s4);
        } else {
            is_checked_iv.setImageResource(R.mipmap.icon_n4);
        }

        // The line is hidden only where the adapter position equals the data size; with 4 items,
        // only position 4 hides it.
        if(helper.getAdapterPosition() == getData().size() ){
            helper.setVisible(R.id.line_view, false);
        }else{
            helper.setVisible(R.id.line_view, true);
        }

    }

}
