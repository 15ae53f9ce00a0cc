/*
 * Holds one circle's id, display name and cover image path, with plain getters and setters.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 圈子
 */
public class CircleBean extends BaseBean {

    /**
     * Defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int id;
    private String circleName;
    private String coverPath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
