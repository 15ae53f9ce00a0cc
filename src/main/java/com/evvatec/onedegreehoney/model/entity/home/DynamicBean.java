package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.home.article.LablePro;
import com.evvatec.onedegreehoney.model.entity.user.UserPro;
import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 圈子动态
 */
public class DynamicBean extends BaseBean {

    private int id;
    private String title;
    private String coverImgPath;
    private String image;
    private LablePro label;
    private UserPro author;
    private int collected;
    private int favorite;
    private int comment;
    private int redirectType;
    private String publishTime;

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

    public LablePro getLabel() {
        return label;
    }

    public void setLabel(LablePro label) {
        this.label = label;
    }

    public UserPro getAuthor() {
        return author;
    }

    public void setAuthor(UserPro author) {
        this.author = author;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
