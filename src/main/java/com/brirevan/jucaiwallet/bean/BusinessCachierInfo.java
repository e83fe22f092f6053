/*
 * Holds six String values about a receipt code, a user and a store, with one getter and setter per
 * field and no checks.
 */
package com.brirevan.jucaiwallet.bean;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be written with Java serialization; every field is a
 * String, which is serializable too.
 */
public class BusinessCachierInfo  implements Serializable{

    private String receipt_code;
    private String user_name;
    /**
     * Times are kept as raw strings; nothing here parses them or checks their format.
     */
    private String rest_time;
    private String user_mobile;
    private String store_name;
    private String work_time;

    public String getReceipt_code() {
        return receipt_code;
    }

    public void setReceipt_code(String receipt_code) {
        this.receipt_code = receipt_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getRest_time() {
        return rest_time;
    }

    public void setRest_time(String rest_time) {
        this.rest_time = rest_time;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }
}
