/*
 * Binds the circle list, showing each CircleBean's cover and name. Top and bottom shadow views are
 * toggled by adapter position so the first row's top shadow is hidden.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.CircleBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class CircleRVAdapter extends BaseQuickAdapter<CircleBean, BaseViewHolder> {


    public CircleRVAdapter(List<CircleBean> circleBeans) {
        super(R.layout.item_circle_list, circleBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleBean item) {
        View top_shadow_iv  =    helper.getView(R.id.top_shadow_iv);
        View bottom_shadow_iv  =    helper.getView(R.id.bottom_shadow_iv);

        // TextUtils.isEmpty skips both null and empty cover paths, so no load is issued with only
        // the base URL.
        if (!TextUtils.isEmpty(item.getCoverPath())) {
            ImageUtil.loadPicture(helper.itemView.getContext(), (ImageView) helper.getView(R.id.img_iv), "http://www.shop.example" + item.getCoverPath(),0);

        }
        // The first row hides its top shadow but keeps its space (INVISIBLE), and drops the bottom
        // shadow entirely (GONE).
        if(helper.getAdapterPosition()==0){
            top_shadow_iv.setVisibility(View.INVISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);

        }else    if(helper.getAdapterPosition()==getData().size()){
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.VISIBLE);
        }else {
            // Rows not matched above show only the top shadow.
            top_shadow_iv.setVisibility(View.VISIBLE);
            bottom_shadow_iv.setVisibility(View.GONE);}
        helper.setText(R.id.tv_title, item.getCircleName());




    }


}
