/*
 * Holds one record of twenty-three String fields, namely ids, times, photo fields, flags, names,
 * an address, a card number and remarks, with a getter and setter for each and no logic.
 */
package com.brirevan.jucaiwallet.bean;

public class ConfirmBaseInfo {
    /**
     * Like is_certification and is_bank_card, this flag is a String, so checks compare its text
     * and must treat null, the unset default, as a case of its own.
     */
    private String is_info;
    /**
     * Photo fields hold strings only; no image data or loading lives in this class.
     */
    private String bank_photo;
    /**
     * All four time fields, set_time, add_time, update_time and delete_time, are raw strings that
     * nothing here parses or orders.
     */
    private String set_time;
    private String add_time;
    private String remarks;
    private String firm_photo;
    /**
     * Every id in the class, user_id and the region ids included, is a String, so compare ids with
     * equals rather than ==, and parse a numeric id before using it as a number.
     */
    private String id;
    private String industry_id;
    private String city_id;
    /**
     * Stored exactly as given; nothing here masks, trims or checks it.
     */
    private String card_no;
    private String update_time;
    private String certification;
    private String person_photo;
    private String types;
    /**
     * Kept as a single string; the province, city and area ids are held separately and never
     * checked against it.
     */
    private String address;
    /**
     * Kept apart from certification; the two are set independently and nothing keeps them
     * consistent.
     */
    private String is_certification;
    private String user_id;
    private String store_name;
    /**
     * A null here only means the setter was not called; nothing in the class reads this value.
     */
    private String delete_time;
    private String true_name;
    private String area_id;//区id
    private String province_id;//省id
    private String is_bank_card;

    /**
     * Accessors do not follow the field declaration order, but each getter and setter still pairs
     * with the field of the same name.
     */
    public String getIs_info() {
        return is_info;
    }

    public void setIs_info(String is_info) {
        this.is_info = is_info;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getIs_bank_card() {
        return is_bank_card;
    }

    public void setIs_bank_card(String is_bank_card) {
        this.is_bank_card = is_bank_card;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getSet_time() {
        return set_time;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public String getBank_photo() {
        return bank_photo;
    }

    public void setBank_photo(String bank_photo) {
        this.bank_photo = bank_photo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getFirm_photo() {
        return firm_photo;
    }

    public void setFirm_photo(String firm_photo) {
        this.firm_photo = firm_photo;
    }

    public String getPerson_photo() {
        return person_photo;
    }

    public void setPerson_photo(String person_photo) {
        this.person_photo = person_photo;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(String is_certification) {
        this.is_certification = is_certification;
    }
}
