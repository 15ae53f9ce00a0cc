/*
 * Profile of a user, used alike for the logged-in account, other people's profiles and content
 * authors, so each screen reads only some of the fields. Plain getters and setters with no checks:
 * the ints read 0 and the strings null when unset. The grade comes as its own nested GradeInfo.
 */
package com.evvatec.onedegreehoney.model.entity.user;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 登录用户 / 用户资料 (也是文章、视频的作者)
 */
public class UserPro extends BaseBean {

    private int id;
    private String nickname;
    private String headIcon;//头像路径
    private GradeInfo grade;//等级
    /**
     * Gender, birthday and constellation are plain text stored as sent; none is derived from
     * another here, and age is kept separately from birthday.
     */
    private String sexy;//男/女
    private String birthday;//yyyy-MM-dd
    private String constellation;//星座
    /**
     * Compared as text: only "internal" marks an official author, and any other value or null does
     * not.
     */
    private String type;//internal: 官方作者
    private String mobilePhone;
    /**
     * One id per third-party account; each stays null until set, so null means no id is on record.
     */
    private String qqBindId;
    private String weixinBindId;
    private String weiboBindId;
    private int age;
    private int concernsAmount;//关注数
    private int fansAmount;//粉丝数
    /**
     * When unset this reads 0, which is the not-following case.
     */
    private int concernType;//0 未关注, 1 已关注, 2 互相关注
    /**
     * Text rather than a number, so it is shown as sent.
     */
    private String matchDegree;//匹配度
    /**
     * Sent as the token header of every request; only login and register answers carry it.
     */
    private String token;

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

    public GradeInfo getGrade() {
        return grade;
    }

    public void setGrade(GradeInfo grade) {
        this.grade = grade;
    }

    public String getSexy() {
        return sexy;
    }

    public void setSexy(String sexy) {
        this.sexy = sexy;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getQqBindId() {
        return qqBindId;
    }

    public void setQqBindId(String qqBindId) {
        this.qqBindId = qqBindId;
    }

    public String getWeixinBindId() {
        return weixinBindId;
    }

    public void setWeixinBindId(String weixinBindId) {
        this.weixinBindId = weixinBindId;
    }

    public String getWeiboBindId() {
        return weiboBindId;
    }

    public void setWeiboBindId(String weiboBindId) {
        this.weiboBindId = weiboBindId;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getConcernsAmount() {
        return concernsAmount;
    }

    public void setConcernsAmount(int concernsAmount) {
        this.concernsAmount = concernsAmount;
    }

    public int getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(int fansAmount) {
        this.fansAmount = fansAmount;
    }

    public int getConcernType() {
        return concernType;
    }

    public void setConcernType(int concernType) {
        this.concernType = concernType;
    }

    public String getMatchDegree() {
        return matchDegree;
    }

    public void setMatchDegree(String matchDegree) {
        this.matchDegree = matchDegree;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
