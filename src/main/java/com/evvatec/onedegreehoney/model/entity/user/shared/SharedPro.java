package com.evvatec.onedegreehoney.model.entity.user.shared;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class SharedPro extends BaseBean implements Serializable {

    /**
     * ListInfo is a SharedListInfo here, not a BaseListInfo; an expression named List in this
     * class means the field.
     */
    private SharedListInfo ListInfo;
    private List<SharedInfo> List;

    public SharedListInfo getListInfo() {
        return ListInfo;
    }

    public void setListInfo(SharedListInfo ListInfo) {
        this.ListInfo = ListInfo;
    }

    public List<SharedInfo> getList() {
        return List;
    }

    public void setList(List<SharedInfo> List) {
        this.List = List;
    }

    public static class ListInfoBean {
    }
}
