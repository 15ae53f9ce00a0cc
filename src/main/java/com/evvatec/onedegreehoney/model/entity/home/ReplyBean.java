/*
 * Serializable comment node with fields for comment text, author, status, like count and liked
 * state, and creation time. It also has fields for an ordered item: spec, order time, goods name
 * and average grade. It carries the liker, the commenter and the replied-to user as UserPro, the
 * related InfoNew, and attached pictures as PhotoSendPo. Replies nest through relatedComments,
 * which holds more ReplyBean instances, so a thread forms a tree. The nested RelatedCommentsBean
 * repeats most comment fields in a flat shape that cannot nest. Each accessor only reads or writes
 * one field.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.upload.PhotoSendPo;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;

import java.io.Serializable;
import java.util.List;

/**
 * 评论的评论列表
 */

public class ReplyBean implements Serializable {

    private String commentator;
    private String commentType;
    private int id;
    private String specAndCol;
    private String commentContent;
    /**
     * Grade is an int, so any fractional average is not kept in this field.
     */
    private int averageGrade;
    private String orderTime;
    private String goodName;
    private String typeName;
    private String statusName;
    private int commentStatus;
    /**
     * Liked state is an int rather than a boolean; compare it numerically.
     */
    private int ifLiked;
    private int likesCount;
    private int commentatorID;//评论人id
    private InfoNew info;
    /**
     * A separate UserPro slot for the user who liked, kept apart from commentUser and
     * beRepliedUser.
     */
    private UserPro liker;
    private String unapprovedReason;//未通过原因
    private String created;//评论时间
    private String jointId;//关联的资讯id
    private UserPro commentUser;//评论用户
    private UserPro beRepliedUser;//被评论过的用户
    /**
     * Each element can carry its own relatedComments, so code walking a thread must recurse and
     * stop at a null or empty list.
     */
    private List<ReplyBean> relatedComments;//子评论列表
    /**
     * Attached pictures are typed as PhotoSendPo and stay null unless setPics is called.
     */
    private List<PhotoSendPo> pics;

    public int getAverageGrade() {
        return averageGrade;
    }

    public void setAverageGrade(int averageGrade) {
        this.averageGrade = averageGrade;
    }

    public String getSpecAndCol() {
        return specAndCol;
    }

    public void setSpecAndCol(String specAndCol) {
        this.specAndCol = specAndCol;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }


    /**
     * Returns the liker exactly as stored, which may be null.
     */
    public UserPro getLiker() {
        return liker;
    }

    public void setLiker(UserPro liker) {
        this.liker = liker;
    }

    /**
     * Returns the stored picture list itself; changes made by the caller show up in this bean.
     */
    public List<PhotoSendPo> getPics() {
        return pics;
    }

    public void setPics(List<PhotoSendPo> pics) {
        this.pics = pics;
    }

    public InfoNew getInfo() {
        return info;
    }

    public void setInfo(InfoNew info) {
        this.info = info;
    }

    public int getIfLiked() {
        return ifLiked;
    }

    public void setIfLiked(int ifLiked) {
        this.ifLiked = ifLiked;
    }

    public UserPro getBeRepliedUser() {
        return beRepliedUser;
    }

    public void setBeRepliedUser(UserPro beRepliedUser) {
        this.beRepliedUser = beRepliedUser;
    }

    public UserPro getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(UserPro commentUser) {
        this.commentUser = commentUser;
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
     * Returns the child list itself rather than a copy, so adding to it changes this node's tree.
     */
    public List<ReplyBean> getRelatedComments() {
        return relatedComments;
    }

    public void setRelatedComments(List<ReplyBean> relatedComments) {
        this.relatedComments = relatedComments;
    }

    /**
     * Static nested class, so it can be created without a ReplyBean instance. It has no list of
     * child comments, so it cannot form a tree.
     */
    public static class RelatedCommentsBean implements Serializable {

        private String commentator;
        private String commentType;
        private int id;
        private String commentContent;
        private int commentatorID;
        private String typeName;
        private String statusName;
        private int commentStatus;
        private String unapprovedReason;
        private String created;
        private int likesCount;
        /**
         * jointId is an int here but a String in ReplyBean, so values moved between the two need
         * conversion.
         */
        private int jointId;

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

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getJointId() {
            return jointId;
        }

        public void setJointId(int jointId) {
            this.jointId = jointId;
        }

        public int getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(int commentStatus) {
            this.commentStatus = commentStatus;
        }
    }
}
