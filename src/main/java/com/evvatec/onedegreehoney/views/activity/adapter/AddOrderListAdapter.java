/*
 * Binds each OrderBean of an order list to one row, showing its picture, goods name, spec and
 * colour text, and price. BaseQuickAdapter calls convert for every row it shows. A null bean
 * leaves the recycled row as it was.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.OrderBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class AddOrderListAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {


    public AddOrderListAdapter(List<OrderBean> barBeans) {
        super(R.layout.item_add_order_list, barBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        if (item != null) {
            if (item.getImageUrl()!=null) {
                // The image path is relative, so it is appended to a fixed base URL. A null path
                // skips the load, and the ImageView keeps whatever the recycled row showed.
                ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_image), "http://www.shop.example" + item.getImageUrl(),0);

            }
            helper.setText(R.id.tv_goodsname, item.getGoodsName());
            helper.setText(R.id.tv_goods_tag, item.getSpecAndCol());
            helper.setText(R.id.tv_price, item.getPrice()+"");
        }


    }

}
