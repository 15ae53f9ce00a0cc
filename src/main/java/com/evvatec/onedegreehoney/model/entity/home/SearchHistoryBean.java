/*
 * Holds one past search as an id and the search text, with plain getters and setters and no other
 * logic.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 搜索历史
 */
public class SearchHistoryBean extends BaseBean {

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
