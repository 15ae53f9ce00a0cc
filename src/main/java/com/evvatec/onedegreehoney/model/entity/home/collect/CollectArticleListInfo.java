/*
 * Serializable value object for one entry in a list of collected articles, holding display text, a
 * picture, a title, a numeric id, click and share counters, two link strings and two flag strings.
 * It has no logic: every setter stores its argument unchanged and every getter returns the stored
 * field.
 */
package com.evvatec.onedegreehoney.model.entity.home.collect;

import java.io.Serializable;

/**
 * 收藏内容列表
 */
public class CollectArticleListInfo implements Serializable {

    private String Content;
    private String Pic;
    private String Title;
    private int Id;
    private int ClickCount;
    private int ShareCount;
    private String Ourl;
    private String WebUrl;
    /**
     * Both flags are kept as String rather than boolean, so whatever text arrives is stored as is
     * and callers must compare text, not truth values.
     */
    private String IsCollect;
    private String IsEdit;       //是否进行编辑修改

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        // No this. is needed here because the parameter is lowercase content; the other setters
        // reuse the capitalised field name as the parameter and so must write this.
        Content = content;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getClickCount() {
        return ClickCount;
    }

    public void setClickCount(int ClickCount) {
        this.ClickCount = ClickCount;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public void setShareCount(int ShareCount) {
        this.ShareCount = ShareCount;
    }

    public String getOurl() {
        return Ourl;
    }

    public void setOurl(String Ourl) {
        this.Ourl = Ourl;
    }

    public String getWebUrl() {
        return WebUrl;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    public String getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(String IsCollect) {
        this.IsCollect = IsCollect;
    }

    public String getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(String IsEdit) {
        this.IsEdit = IsEdit;
    }
}
