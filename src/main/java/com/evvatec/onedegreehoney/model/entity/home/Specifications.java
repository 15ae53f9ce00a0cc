/*
 * One purchasable variant of a goods with its prices, stock and chosen quantity; Serializable, so
 * it can go into a Bundle or through FileCache.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import java.io.Serializable;

/**
 * 商品规格
 */
public class Specifications implements Serializable {

    private int id;
    private String color;//规格名
    /**
     * Both prices are kept as text, so compare or add them only after parsing.
     */
    private String price;
    private String originalPrice;
    private int inventory;//库存
    /**
     * The chosen count is text while inventory is an int; nothing here checks one against the
     * other.
     */
    private String number;//选择的数量

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
