/*
 * Request body carrying the picked interest-tag ids in lids; the list goes out as set, so its
 * order and any duplicates are kept.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseRequestBean;

import java.util.List;

/**
 * 修改用户兴趣标签
 */
public class UptateUserLableRequest extends BaseRequestBean {

    private List<Integer> lids;

    public List<Integer> getLids() {
        return lids;
    }

    public void setLids(List<Integer> lids) {
        this.lids = lids;
    }
}
