/*
 * Holds a search hit of any kind in one flat shape, so each row fills only the fields its kind
 * needs and the rest stay null or 0. No field records the kind, so code must know it from context.
 * The getters and setters only store and return values.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.user.GradeInfo;
import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 搜索结果 (资讯、视频、圈子、商品或用户, 各用其中几项)
 */
public class SerachBean extends BaseBean {

    private int id;
    private String title;
    /**
     * Two cover fields, coverImgPath and coverPath, exist side by side; nothing here merges them,
     * so a reader must pick the one the row fills.
     */
    private String coverImgPath;
    private String circleName;
    private String coverPath;
    private String goodsName;
    /**
     * From nickname to concernType, the fields match MemberBean's names and types, except that
     * MemberBean also has isConcerned, which this type cannot supply.
     */
    private String nickname;
    private String headIcon;
    private String sexy;
    private GradeInfo grade;
    private String matchDegree;
    /**
     * No meaning is attached to the codes here; MemberBean documents 0, 1 and 2 for a field of the
     * same name, and an unset value reads as 0.
     */
    private int concernType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImgPath() {
        return coverImgPath;
    }

    public void setCoverImgPath(String coverImgPath) {
        this.coverImgPath = coverImgPath;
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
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
}
