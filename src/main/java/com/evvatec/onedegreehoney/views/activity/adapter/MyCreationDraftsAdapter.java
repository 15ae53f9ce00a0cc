/*
 * Reuses the item_info_list article layout for draft rows. Each bind only hides the is_public_ll
 * block and writes no article field into the row.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;

import java.util.List;

public class MyCreationDraftsAdapter extends BaseQuickAdapter<ActiclePro, BaseViewHolder> {
    public MyCreationDraftsAdapter(List<ActiclePro> barBeans) {
        super(R.layout.item_info_list, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiclePro articlePu) {
        // BaseViewHolder.setVisible(false) makes the view invisible rather than gone, so the block
        // still takes up its space.
        helper.setVisible(R.id.is_public_ll,false);
    }
}
