/*
 * Serializable page of shared items that extends BaseBean with a ListInfo value and a list of
 * SharedInfo rows, plus an empty nested class.
 */
package com.evvatec.onedegreehoney.model.entity.user.shared;

import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.ListInfoBean;

import java.io.Serializable;
import java.util.List;

public class SharedPro extends BaseBean implements Serializable {

    /**
     * An expression named List in this class means the field.
     */
    private ListInfoBean ListInfo;
    private List<SharedInfo> List;

    public ListInfoBean getListInfo() {
        return ListInfo;
    }

    public void setListInfo(ListInfoBean ListInfo) {
        this.ListInfo = ListInfo;
    }

    public List<SharedInfo> getList() {
        return List;
    }

    public void setList(List<SharedInfo> List) {
        this.List = List;
    }

    /**
     * Inside SharedPro this member class shadows the imported views.base.ListInfoBean, so the
     * ListInfo field, its getter and its setter all use this type, which has no members.
     */
    public static class ListInfoBean {
    }
}
