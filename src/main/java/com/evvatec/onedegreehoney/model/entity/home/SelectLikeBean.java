/*
 * Holds one interest tag with its icon, the server's selection and a separate local selection.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 兴趣标签
 */
public class SelectLikeBean extends BaseBean {

    private int id;
    private String name;
    private String icon;
    /**
     * An int, so an unset value reads as 0, meaning not selected.
     */
    private int selected;//1 已选 (服务器)
    /**
     * Independent of selected: nothing here copies selected into checked, so a tag the server
     * marks 1 starts unchecked until code calls setChecked(true).
     */
    private boolean checked;//本地选中状态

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
