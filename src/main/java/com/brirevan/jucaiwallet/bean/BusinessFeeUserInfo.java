/*
 * Data holder for merchant details: name, mobile, store, industry, certification status, and
 * province, city and area ids. All are strings behind plain accessors.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 费率设置的商户信息
 */
public class BusinessFeeUserInfo {

    private String true_name;
    private String mobile;
    private String store_name;
    private String industry;
    /**
     * Status is a String, so it is compared with literals such as "0" through equals, as
     * Common.showCertification does.
     */
    private String is_certification;
    /**
     * Region ids are strings, so a missing id stays null rather than becoming 0, and each level is
     * a separate field.
     */
    private String province_id;
    private String city_id;
    private String area_id;

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(String is_certification) {
        this.is_certification = is_certification;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
}
