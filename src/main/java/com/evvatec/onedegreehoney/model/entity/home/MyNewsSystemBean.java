/*
 * Holds one system message: title, body, send time as unparsed text and the sender as a UserPro.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 系统消息
 */
public class MyNewsSystemBean extends BaseBean {

    private String title;
    private String message;
    /**
     * A String, so sorting messages by this field compares text, not instants; that order is
     * correct only if every value uses the same fixed-width format.
     */
    private String sendTime;
    private UserPro miUser;//发送人

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public UserPro getMiUser() {
        return miUser;
    }

    public void setMiUser(UserPro miUser) {
        this.miUser = miUser;
    }
}
