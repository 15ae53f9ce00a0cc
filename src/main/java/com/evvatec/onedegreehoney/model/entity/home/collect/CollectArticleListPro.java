/*
 * Serializable page of collected articles that extends BaseBean and pairs a ListInfoBean, imported
 * from views.base, with the list of CollectArticleListInfo rows.
 */
package com.evvatec.onedegreehoney.model.entity.home.collect;

import com.evvatec.onedegreehoney.views.base.BaseBean;
import com.evvatec.onedegreehoney.views.base.ListInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我收藏的文章列表数据
 */
public class CollectArticleListPro extends BaseBean implements Serializable {

    private ListInfoBean ListInfo;
    /**
     * A field named List does not clash with the type: Java reads the name in type position as
     * java.util.List and in expression position as this field.
     */
    private List<CollectArticleListInfo> List;

    public ListInfoBean getListInfo() {
        return ListInfo;
    }

    public void setListInfo(ListInfoBean ListInfo) {
        this.ListInfo = ListInfo;
    }

    public List<CollectArticleListInfo> getList() {
        return List;
    }

    public void setList(List<CollectArticleListInfo> List) {
        this.List = List;
    }
}
