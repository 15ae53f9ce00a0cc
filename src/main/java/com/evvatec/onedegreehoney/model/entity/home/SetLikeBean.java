/*
 * Pairs an int imgRse with a checked flag. The no-argument constructor leaves them 0 and false,
 * while the two-argument one sets both at once.
 */
package com.evvatec.onedegreehoney.model.entity.home;

/**
 * 设置喜好
 */
public class SetLikeBean {

    public SetLikeBean() {
    }

    public SetLikeBean(int imgRse, boolean isChecked) {
        this.imgRse = imgRse;
        this.isChecked = isChecked;
    }

    int imgRse;
    boolean isChecked;

    public int getImgRse() {
        return imgRse;
    }

    public void setImgRse(int imgRse) {
        this.imgRse = imgRse;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Writes the flag directly, so toggling needs setChecked(!isChecked()).
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
