/*
 * A plain holder of address fields with getters and setters and no validation; id and name serve
 * both a full address and a bare region entry, so code reading them must know which kind it holds.
 */
package com.evvatec.onedegreehoney.model.entity.home;

import com.evvatec.onedegreehoney.views.base.BaseBean;

/**
 * 收货地址 (也用作省市区的 id/name)
 */
public class AddressBean extends BaseBean {

    /**
     * An int, so a missing value reads as 0 rather than null, and 0 cannot be told apart from an
     * unset id.
     */
    private int id;
    private String name;
    /**
     * Kept as text, so leading zeros and a plus sign survive; no format check happens here.
     */
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String detailedAddress;
    /**
     * Compared as an int; any value other than 1, including the default 0 when never set, means
     * this is not the default address.
     */
    private int isDefault;//1 默认地址
    private String serviceTel;//客服电话
    private String serviceWeixin;//客服微信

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getServiceWeixin() {
        return serviceWeixin;
    }

    public void setServiceWeixin(String serviceWeixin) {
        this.serviceWeixin = serviceWeixin;
    }
}
