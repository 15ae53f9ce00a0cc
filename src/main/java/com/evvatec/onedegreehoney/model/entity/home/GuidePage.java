/*
 * Serializable holder for one boolean, which stays false until setIsShow(true) is called because
 * Java booleans default to false.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

public class GuidePage implements Serializable {

    private boolean isShow;

    /**是否已经读取过了*/
    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        this.isShow = show;
    }
}
