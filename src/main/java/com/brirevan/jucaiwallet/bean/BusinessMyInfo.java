/*
 * Holds six String values: two flags, a head image URL, a notice count and two store names, each
 * with one getter and setter.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessMyInfo {
    /**
     * Flag values are strings, so checks must compare their text and handle null, the default when
     * never set.
     */
    private String is_certification;
    private String headimgurl;
    private String store_name;
    private String is_fund_pwd;
    /**
     * A count held as a String; callers parse it before any arithmetic.
     */
    private String noticeTotal;
    /**
     * Kept apart from store_name; the two are stored independently and nothing keeps them in step.
     */
    private String sy_store_name;

    public String getSy_store_name() {
        return sy_store_name;
    }

    public void setSy_store_name(String sy_store_name) {
        this.sy_store_name = sy_store_name;
    }

    public String getNoticeTotal() {
        return noticeTotal;
    }

    public void setNoticeTotal(String noticeTotal) {
        this.noticeTotal = noticeTotal;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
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

    public String getIs_fund_pwd() {
        return is_fund_pwd;
    }

    public void setIs_fund_pwd(String is_fund_pwd) {
        this.is_fund_pwd = is_fund_pwd;
    }
}
