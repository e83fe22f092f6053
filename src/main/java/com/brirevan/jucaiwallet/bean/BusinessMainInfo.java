/*
 * Holds eight String values, among them money figures, a notice count, a QR code URL, a store name
 * and two flag fields, each with one getter and setter.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessMainInfo {
    /**
     * Flags such as this one and is_fund_pwd are strings, not booleans, so callers must compare
     * their text; null means the value was never set.
     */
    private String is_certification;
    private String todayTrade;
    private String myqrcodeUrl;
    /**
     * Money fields are strings too, so any arithmetic needs parsing first, and a malformed value
     * fails there rather than here.
     */
    private String money;
    private String money_total;
    /**
     * The count is also a String; parse it before doing any math with it.
     */
    private String noticeTotal;
    private String store_name;
    private String is_fund_pwd;//是否设置资金密码

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getNoticeTotal() {
        return noticeTotal;
    }

    public void setNoticeTotal(String noticeTotal) {
        this.noticeTotal = noticeTotal;
    }

    public String getMoney_total() {
        return money_total;
    }

    public void setMoney_total(String money_total) {
        this.money_total = money_total;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMyqrcodeUrl() {
        return myqrcodeUrl;
    }

    public void setMyqrcodeUrl(String myqrcodeUrl) {
        this.myqrcodeUrl = myqrcodeUrl;
    }

    public String getTodayTrade() {
        return todayTrade;
    }

    public void setTodayTrade(String todayTrade) {
        this.todayTrade = todayTrade;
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
