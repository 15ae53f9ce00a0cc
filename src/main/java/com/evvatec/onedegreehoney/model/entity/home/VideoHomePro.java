/*
 * One page of the video list; rows holds VideoBean items, which carry every ActiclePro field, and
 * it stays null until set.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 视频列表
 */
public class VideoHomePro extends BaseBean {

    private List<VideoBean> rows;

    public List<VideoBean> getRows() {
        return rows;
    }

    public void setRows(List<VideoBean> rows) {
        this.rows = rows;
    }
}
