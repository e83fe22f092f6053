/*
 * Holds twelve String values, among them money figures, a QR code URL, a mobile number, names, a
 * notice count, a head image URL and a flag, with a getter and setter each and no logic.
 */
package com.brirevan.jucaiwallet.bean;

public class ProxyMainInfo {
    /**
     * Field names here are camelCase, unlike the snake_case names in the Business beans, for
     * example isFundPwd here against is_fund_pwd there.
     */
    private String todayTrade ;
    private String myqrcodeUrl ;
    /**
     * The fields money, moneyTotal and moneyTop are Strings, so arithmetic needs parsing first,
     * and null means the value was never set.
     */
    private String moneyTotal;
    private String mobile;
    private String money ;
    private String trueName ;
    /**
     * A count held as a String; parse it before any arithmetic.
     */
    private String noticeTotal ;
    private String headimgurl ;
    private String daijiesuan ;
    /**
     * A flag held as a String, so checks compare its text rather than a boolean.
     */
    private String isFundPwd ;
    private String moneyTop ;
    /**
     * The n in storename is lowercase, so its accessors are getStorename and setStorename, not
     * getStoreName.
     */
    private String storename ;

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getMoneyTop() {
        return moneyTop;
    }

    public void setMoneyTop(String moneyTop) {
        this.moneyTop = moneyTop;
    }

    public String getIsFundPwd() {
        return isFundPwd;
    }

    public void setIsFundPwd(String isFundPwd) {
        this.isFundPwd = isFundPwd;
    }

    public String getDaijiesuan() {
        return daijiesuan;
    }

    public void setDaijiesuan(String daijiesuan) {
        this.daijiesuan = daijiesuan;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNoticeTotal() {
        return noticeTotal;
    }

    public void setNoticeTotal(String noticeTotal) {
        this.noticeTotal = noticeTotal;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMoneyTotal() {
        return moneyTotal;
    }

    public void setMoneyTotal(String moneyTotal) {
        this.moneyTotal = moneyTotal;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
