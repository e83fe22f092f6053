/*
 * Plain data holder with five string fields, each read and written only through a getter and
 * setter that do no checking or conversion, so an unset field reads back as null. The accessor
 * names keep the fields' own spellings, such as getQQService and getIs_allow_create.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 登录
 */
public class LoginInfo {

    private String token;
    private String cashSet;
    private String QQService;
    private String is_allow_create;
    private String type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCashSet() {
        return cashSet;
    }

    public void setCashSet(String cashSet) {
        this.cashSet = cashSet;
    }

    public String getQQService() {
        return QQService;
    }

    public void setQQService(String QQService) {
        this.QQService = QQService;
    }

    public String getIs_allow_create() {
        return is_allow_create;
    }

    public void setIs_allow_create(String is_allow_create) {
        this.is_allow_create = is_allow_create;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
