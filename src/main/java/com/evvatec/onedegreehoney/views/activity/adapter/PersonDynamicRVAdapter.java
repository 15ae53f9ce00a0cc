/*
 * Binds circle entries to rows of item_person_dynamic_list, each with a cover picture loaded from
 * the shop host plus the relative cover path, and the circle name.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class PersonDynamicRVAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {

    public PersonDynamicRVAdapter(List<CircleBean> personDynamicBeans) {
        super(R.layout.item_person_dynamic_list, personDynamicBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        // A null cover path starts no load, leaving whatever the image view last showed; item
        // itself must not be null.
        if (item.getCoverPath() != null) {
            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.ci_image),
                    "http://www.shop-host.example" + item.getCoverPath(), 0);
        }
        helper.setText(R.id.tv_name, item.getCircleName());
    }
}
