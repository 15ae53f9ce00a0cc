/*
 * Holds a circle's detail: its description, cover, member count, a list of members and whether the
 * user has joined.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 圈子详情
 */
public class CircleBeanDetailPo extends BaseBean {

    private String circleRemark;
    /**
     * Stored apart from circleUsers and never compared with it, so the count can exceed the list
     * size, for example 120 members with only a handful listed.
     */
    private int circleUserCount;
    private List<UserPro> circleUsers;
    private String coverPath;
    /**
     * A primitive boolean, so an absent value reads as false, meaning not joined.
     */
    private boolean beJoined;//是否已加入

    public String getCircleRemark() {
        return circleRemark;
    }

    public void setCircleRemark(String circleRemark) {
        this.circleRemark = circleRemark;
    }

    public int getCircleUserCount() {
        return circleUserCount;
    }

    public void setCircleUserCount(int circleUserCount) {
        this.circleUserCount = circleUserCount;
    }

    public List<UserPro> getCircleUsers() {
        return circleUsers;
    }

    public void setCircleUsers(List<UserPro> circleUsers) {
        this.circleUsers = circleUsers;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isBeJoined() {
        return beJoined;
    }

    public void setBeJoined(boolean beJoined) {
        this.beJoined = beJoined;
    }
}
