/*
 * Points a message at its linked article, video or reply, with the comment text and the comment's
 * author. As a Serializable object, it throws NotSerializableException when serialized if
 * commentUser is set and UserPro is not serializable.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.user.UserPro;

import java.io.Serializable;

/**
 * 消息关联的资讯/视频/评论
 */
public class InfoNew implements Serializable {

    private int id;
    private String title;
    /**
     * Compared as text against these words, so case and spelling must match exactly; a null type
     * matches none of them.
     */
    private String type;//article / video / reply
    private String commentContent;
    private UserPro commentUser;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public UserPro getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(UserPro commentUser) {
        this.commentUser = commentUser;
    }
}
