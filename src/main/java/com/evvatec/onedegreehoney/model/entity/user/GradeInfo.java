/*
 * The user's grade as a code plus the address of its explanation page; UserPro holds it as a
 * nested object, so it is null when the answer leaves it out.
 */
package com.evvatec.onedegreehoney.model.entity.user;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 用户等级
 */
public class GradeInfo extends BaseBean {

    private String gradeCode;
    private String infoUrl;//等级说明页面路径

    public String getGradeCode() {
        return gradeCode;
    }

    public void setGradeCode(String gradeCode) {
        this.gradeCode = gradeCode;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }
}
