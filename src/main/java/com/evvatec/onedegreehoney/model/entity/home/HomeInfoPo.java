/*
 * Response wrapper adding a HomeInfo list to BaseBean. The field is named List, which hides the
 * type name inside this class, so the accessors spell out java.util.List.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */

public class HomeInfoPo extends BaseBean implements Serializable {

    private List<HomeInfo> List;

    public java.util.List<HomeInfo> getList() {
        return List;
    }

    public void setList(java.util.List<HomeInfo> list) {
        List = list;
    }

}
