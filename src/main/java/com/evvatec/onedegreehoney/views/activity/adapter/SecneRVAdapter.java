/*
 * Supplies item_scene_list rows for a list of SceneBean; convert binds nothing, so every row shows
 * the layout exactly as inflated, whatever its item holds.
 */
package com.evvatec.onedegreehoney.views.activity.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.onedegreehoney.R;
import com.evvatec.onedegreehoney.model.entity.home.SceneBean;

import java.util.List;

/**
 * 场景列表适配器
 */

public class SecneRVAdapter extends BaseQuickAdapter<SceneBean, BaseViewHolder> {
    public SecneRVAdapter(List<SceneBean> sceneBeans) {
        super(R.layout.item_scene_list, sceneBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneBean item) {
    }
}
