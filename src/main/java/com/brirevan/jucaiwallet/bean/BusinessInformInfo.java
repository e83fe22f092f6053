/*
 * Data holder for a merchant profile: store name, address, industry, certification status, set
 * time, types and region ids. All are kept as strings with plain getters and setters.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 商户信息
 */
public class BusinessInformInfo {

    private String store_name;
    private String address;
    private String industry;
    /**
     * Certification status stays text, the same form Common.showCertification takes, such as "0"
     * or "3", so no conversion is needed.
     */
    private String is_certification;
    /**
     * set_time is text rather than a Date, so no date parsing happens here.
     */
    private String set_time;
    private String types;
    /**
     * Region ids stay strings, so null marks an id that was never set, and each level is stored
     * separately.
     */
    private String province_id;
    private String city_id;
    private String area_id;

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getSet_time() {
        return set_time;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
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
