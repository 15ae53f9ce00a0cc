/*
 * A tag or channel as an id plus a display name; ActiclePro uses it for its channel, its main tag
 * and its tag list.
 */
package com.evvatec.onedegreehoney.model.entity.home.article;

import java.io.Serializable;

/**
 * 标签 / 频道
 */
public class LablePro implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
