/*
 * One article or video, used both as a list row and as a detail, with nested LablePro labels for
 * channel and tags and a UserPro author. VideoBean reuses it unchanged for video rows, and
 * HomeActiclePro and VideoHomePro each wrap a list of it. The int flags and counters read 0 when
 * never set, since that is the default for an int field, and the object fields read null.
 */
package com.evvatec.onedegreehoney.model.entity.home.article;

import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.views.base.BaseBean;

import java.util.List;

/**
 * 资讯/视频 (列表项与详情)
 */
public class ActiclePro extends BaseBean {

    private int id;
    private String title;
    /**
     * coverImgPath and image are two separate picture paths; nothing here falls back from one to
     * the other.
     */
    private String coverImgPath;//封面
    private String image;
    private LablePro channel;//频道
    /**
     * label holds the main tag alone and labels the full set; either stays null until set.
     */
    private LablePro label;//主标签
    private List<LablePro> labels;
    /**
     * Only 1 means collected, so an unset 0 reads as not collected.
     */
    private int collected;//1 已收藏
    private int browse;//浏览数
    private int favorite;//收藏数
    private int comment;//评论数
    /**
     * Any value outside 1 to 4, including the unset 0, matches none of the listed kinds.
     */
    private int redirectType;//1 资讯, 2/3 视频, 4 商品
    /**
     * author reuses UserPro, whose concernType tells whether the reader follows this author.
     */
    private UserPro author;
    /**
     * statusDesc and auditTime are both plain text shown as sent; auditTime is not parsed into a
     * date here.
     */
    private String statusDesc;//审核状态
    private String auditTime;
    private String content;
    private String contentUrl;
    private String shareUrl;
    private String summary;
    private String videoFilePath;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public LablePro getChannel() {
        return channel;
    }

    public void setChannel(LablePro channel) {
        this.channel = channel;
    }

    public LablePro getLabel() {
        return label;
    }

    public void setLabel(LablePro label) {
        this.label = label;
    }

    public List<LablePro> getLabels() {
        return labels;
    }

    public void setLabels(List<LablePro> labels) {
        this.labels = labels;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public UserPro getAuthor() {
        return author;
    }

    public void setAuthor(UserPro author) {
        this.author = author;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }
}
