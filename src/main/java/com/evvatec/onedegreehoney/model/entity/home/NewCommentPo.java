/*
 * Wraps a list of MyNewsCommentBean rows; the list is stored as given and is null until set.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 评论消息列表
 */
public class NewCommentPo extends BaseBean {

    private List<MyNewsCommentBean> rows;

    public List<MyNewsCommentBean> getRows() {
        return rows;
    }

    public void setRows(List<MyNewsCommentBean> rows) {
        this.rows = rows;
    }
}
