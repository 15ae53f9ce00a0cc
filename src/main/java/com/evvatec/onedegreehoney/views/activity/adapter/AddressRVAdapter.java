/*
 * Renders the address-management list, one row per AddressBean with recipient name, phone,
 * detailed address and a default marker. Delete, edit, set-default and the row header are
 * registered as child clicks, and the adapter's child-click listener tells them apart by view id.
 * Shadow views are toggled by adapter position so the first, middle and last rows get different
 * edges.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.AddressBean;

import java.util.List;

public class AddressRVAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {


    public AddressRVAdapter(List<AddressBean> addressBeans) {
        super(R.layout.item_address_list, addressBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {


        TextView set_defult_tv = (TextView) helper.getView(R.id.set_defult_tv);
        View top_shadow_iv  =    helper.getView(R.id.top_shadow_iv);
        View bottom_shadow_iv  =    helper.getView(R.id.bottom_shadow_iv);

        // Only isDefault equal to 1 counts as default; any other value gets the grey set-default
        // style. Both branches reset text, colour and background together, because a recycled row
        // keeps the previous item's look.
        if (item.getIsDefault() == 1) {//默认地址
            set_defult_tv.setText("默认");
            set_defult_tv.setTextColor(Color.parseColor("#8C030A"));
            set_defult_tv.setBackgroundResource(R.drawable.selector_item_circle_red_tr_bg);

        } else {//非默认地址
            set_defult_tv.setText("设为默认");
            set_defult_tv.setTextColor(Color.parseColor("#C0C0C0"));
            set_defult_tv.setBackgroundResource(R.drawable.selector_item_circle_grey_tr_bg);

        }
        // Only views registered here report to the adapter's child-click callback, and the clicked
        // view id is what tells the handler which action was picked.
        helper.addOnClickListener(R.id.lly_delete_address);
        helper.addOnClickListener(R.id.lly_edit);
        helper.addOnClickListener(R.id.set_defult_tv);
        helper.addOnClickListener(R.id.title_base_ll);




        helper.setText(R.id.tv_address, item.getDetailedAddress());


        helper.setText(R.id.tv_tel, item.getMobile());

        helper.setText(R.id.tv_username, item.getName());



        // The list has no header rows, so the last row is at getData().size() - 1. The first row
        // hides its top shadow but keeps its space (INVISIBLE).
        if(helper.getAdapterPosition()==0){
            top_shadow_iv.setVisibility(View.INVISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        }else    if(helper.getAdapterPosition()==getData().size()-1){
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.VISIBLE);
        }else {
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);
        }

    }



}
