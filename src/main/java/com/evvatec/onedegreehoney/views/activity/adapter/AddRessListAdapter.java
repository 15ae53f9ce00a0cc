/*
 * Fills each address row with the name of its AddressBean only; no other field is shown and no
 * click listeners are registered.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.AddressBean;

import java.util.List;

public class AddRessListAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {


    public AddRessListAdapter(List<AddressBean> barBeans) {
        super(R.layout.item_address_list_selsct_layout, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // A null item leaves the recycled row's title unchanged.
        if (item != null) {
            helper.setText(R.id.tv_title, item.getName());
        }

    }



}
