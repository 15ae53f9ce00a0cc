/*
 * Fills each item_jubao_list row with only the title of its bean, giving a plain list of text
 * choices.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.InfoRecommendBean;

import java.util.List;

public class JuBaoAdapter extends BaseQuickAdapter<InfoRecommendBean, BaseViewHolder> {
    public JuBaoAdapter(List<InfoRecommendBean> infoRecommendBeans) {
        super(R.layout.item_jubao_list, infoRecommendBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoRecommendBean item) {
        // item is read without a null check, so the list must not contain null entries.
        helper.setText(R.id.tip_tv, item.getTitle());
    }
}
