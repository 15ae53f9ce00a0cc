/*
 * Serializable record of one comment the user posted on a news item. It carries the text, author,
 * like count and liked state, status with its name and reason, creation time, linked item id and
 * the InfoNew it belongs to. Replies arrive in relatedComments as ReplyBean objects, and the
 * commenter and the replied-to user arrive as UserPro. Each accessor only reads or writes its own
 * field with no checks, so nulls and lists pass through unchanged.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.user.UserPro;

import java.io.Serializable;
import java.util.List;

/**
 * 我评论过资讯的新闻列表
 */

public class MyNewsCommentBean implements Serializable {

    private String commentator;
    private int commentatorID;
    private String commentType;
    private String commentContent;
    private int likesCount;
    /**
     * Liked state is held as an int rather than a boolean, so callers compare it with numbers.
     */
    private int ifLiked;
    private int id;
    private String statusName;
    private String typeName;
    private int commentStatus;
    private String unapprovedReason;
    private String created;
    /**
     * The linked item id is a String here, whereas ReplyBean.RelatedCommentsBean holds it as an
     * int.
     */
    private String jointId;
    private InfoNew info;
    private UserPro commentUser;
    private UserPro beRepliedUser;
    /**
     * Replies are typed as ReplyBean, which can nest further replies through a field of the same
     * name, so a thread can go several levels deep.
     */
    private List<ReplyBean> relatedComments;

    public InfoNew getInfo() {
        return info;
    }

    public void setInfo(InfoNew info) {
        this.info = info;
    }

    public String getUnapprovedReason() {
        return unapprovedReason;
    }

    public void setUnapprovedReason(String unapprovedReason) {
        this.unapprovedReason = unapprovedReason;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getCommentator() {
        return commentator;
    }

    public void setCommentator(String commentator) {
        this.commentator = commentator;
    }

    public int getCommentatorID() {
        return commentatorID;
    }

    public void setCommentatorID(int commentatorID) {
        this.commentatorID = commentatorID;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJointId() {
        return jointId;
    }

    public void setJointId(String jointId) {
        this.jointId = jointId;
    }


    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean.
     */
    public List<ReplyBean> getRelatedComments() {
        return relatedComments;
    }

    public void setRelatedComments(List<ReplyBean> relatedComments) {
        this.relatedComments = relatedComments;
    }


    public UserPro getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(UserPro commentUser) {
        this.commentUser = commentUser;
    }

    public UserPro getBeRepliedUser() {
        return beRepliedUser;
    }

    public void setBeRepliedUser(UserPro beRepliedUser) {
        this.beRepliedUser = beRepliedUser;
    }

    public int getIfLiked() {
        return ifLiked;
    }

    public void setIfLiked(int ifLiked) {
        this.ifLiked = ifLiked;
    }

}
