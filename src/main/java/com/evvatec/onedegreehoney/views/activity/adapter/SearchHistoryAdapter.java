/*
 * Shows past search terms, one row each with the term's name and a delete icon.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SearchHistoryBean;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryBean, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistoryBean> searchHistoryBeans) {
        super(R.layout.item_search_history_layout, searchHistoryBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistoryBean item) {
        if(item != null){
            helper.setText(R.id.item_history_title_tv,item.getName());
            // The delete icon is registered for child clicks, so taps on it reach the host's item
            // child click listener together with the item position.
            helper.addOnClickListener(R.id.item_delete_history_iv);
        }
    }
}
