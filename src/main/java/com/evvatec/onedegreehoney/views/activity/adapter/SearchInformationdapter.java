/*
 * Binds search results to rows with a cover picture and a title, choosing which fields of each
 * result to use from a type set through setType. The type applies to every row, so a host that
 * changes it must rebind the rows, for example with notifyDataSetChanged, before the new fields
 * show.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SerachBean;
import com.evvatec.onedegreehoney.utils.ImageUtil;

import java.util.List;

public class SearchInformationdapter extends BaseQuickAdapter<SerachBean, BaseViewHolder> {
    /**
     * Defaults to 0, which matches no case.
     */
    private int mType;
    public SearchInformationdapter(List<SerachBean> searchBeans) {
        super(R.layout.item_search_information_layout, searchBeans);
    }

    public void setType(int type){
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SerachBean item) {
        if(item != null) {

            //类型 1 循迹 2 资讯 3 圈子 4 商品
            String path ="";
            String title ="";
            switch (mType){
                case 1:
                    if (item.getCoverImgPath() != null){
                        path = item.getCoverImgPath();
                    }
                    title = item.getTitle();
                    break;
                case 2:
                    if (item.getCoverImgPath() != null){
                        path = item.getCoverImgPath();
                    }
                    title = item.getTitle();
                    break;
                case 3:
                    if (item.getCoverPath() != null){
                        path = item.getCoverPath();
                    }
                    title = item.getCircleName();
                    break;
                case 4:
                    if (item.getCoverPath() != null){
                        path = item.getCoverPath();
                    }
                    title = item.getGoodsName();
                    break;
            }

            // The load runs for every non-null item: with a null cover or an unmatched type, path
            // stays empty and the URL is the shop host prefix alone, and with type 0 the title is
            // also set to an empty string.
            ImageUtil.loadPictureTop(helper.itemView.getContext(), (ImageView) helper.getView(R.id.bg_img_iv),
                    "http://www.shop-host.example" + path, 10);

            helper.setText(R.id.tv_title,title);


        }
    }
}
