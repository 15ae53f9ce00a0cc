/*
 * Holds one person in a circle-member, following or fan list: profile text, a grade, a match
 * degree as text and the follow relation.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 圈子成员 / 关注 / 粉丝
 */
public class MemberBean extends BaseBean {

    private int id;
    private String nickname;
    private String headIcon;
    /**
     * Kept as text, with no fixed set of values defined here.
     */
    private String sexy;
    private GradeInfo grade;
    /**
     * Text, so any ordering or percentage math needs parsing first.
     */
    private String matchDegree;
    /**
     * Holds three states, while isConcerned below is a two-way flag; the setters never update each
     * other, so setting concernType to 2 leaves isConcerned unchanged, and each screen must read
     * the field its list fills.
     */
    private int concernType;//0 未关注, 1 已关注, 2 互相关注
    private int isConcerned;//1 已关注

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getSexy() {
        return sexy;
    }

    public void setSexy(String sexy) {
        this.sexy = sexy;
    }

    public GradeInfo getGrade() {
        return grade;
    }

    public void setGrade(GradeInfo grade) {
        this.grade = grade;
    }

    public String getMatchDegree() {
        return matchDegree;
    }

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public int getConcernType() {
        return concernType;
    }

    public void setConcernType(int concernType) {
        this.concernType = concernType;
    }

    public int getIsConcerned() {
        return isConcerned;
    }

    public void setIsConcerned(int isConcerned) {
        this.isConcerned = isConcerned;
    }
}
