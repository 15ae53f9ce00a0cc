/*
 * Adds a publish time, kept as unparsed text, to everything ActiclePro carries; it has no other
 * state or logic.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.model.entity.home.article.ActiclePro;

/**
 * 圈子动态: an ActiclePro with its publish time
 */
public class DynamicBean extends ActiclePro {

    private String publishTime;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
