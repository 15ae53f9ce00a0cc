/*
 * Holds invoice choices as four text fields, Serializable and without validation; the company name
 * and taxpayer number apply only when the title is the company choice.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 发票信息
 */
public class InvoiceInfo implements Serializable {

    private String title;//个人/单位
    /**
     * The getter and setter are named getcName and setcName, with a lowercase c, and callers must
     * use those exact names; the same applies to cNumber.
     */
    private String cName;//单位名称
    private String cNumber;//纳税人识别号
    private String content;//发票内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }

    public String getcNumber() {
        return cNumber;
    }

    public void setcNumber(String cNumber) {
        this.cNumber = cNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
