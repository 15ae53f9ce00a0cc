/*
 * One cell of a photo grid that is also an uploaded file: mImagePatch is what the grid shows, and
 * filePath is what the server gave back. isdeftimage marks the add-placeholder cell, and cover
 * marks the cell shown as the cover.
 */
package com.evvatec.onedegreehoney.model.entity.upload;

import android.graphics.Bitmap;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 上传的文件 (也是图片列表里的一格)
 */
public class PhotoSendPo extends BaseBean {

    private int id;
    /**
     * Both paths stay null until set, so a cell that has not been uploaded yet has no filePath.
     */
    private String filePath;//服务器返回的路径
    private String mImagePatch;//列表里显示的路径
    private boolean isdeftimage;//默认显示+号
    private boolean cover;//显示封面标记
    /**
     * Kept in memory only: transient, so neither Java serialization nor fastjson writes it.
     */
    private transient Bitmap imageBitmap;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getmImagePatch() {
        return mImagePatch;
    }

    public void setmImagePatch(String mImagePatch) {
        this.mImagePatch = mImagePatch;
    }

    public boolean isIsdeftimage() {
        return isdeftimage;
    }

    public void setIsdeftimage(boolean isdeftimage) {
        this.isdeftimage = isdeftimage;
    }

    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }
}
