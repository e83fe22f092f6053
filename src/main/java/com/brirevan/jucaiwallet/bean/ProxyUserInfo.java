/*
 * Plain data holder with seven string fields and one double, each stored and returned unchanged by
 * its setter and getter with no checks, so an unset string reads back as null and the double as
 * 0.0. The add time is held as text, so any parsing or date arithmetic is left to the caller.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 代理信息
 */
public class ProxyUserInfo {

    private String username;
    private String true_name;
    private String mobile;
    private String address;
    private String add_time;
    private String agent;
    private String merchant;
    /**
     * A binary double; round it before showing it, e.g. with MoneyFormatUtil.money2Format, which
     * turns 1234.5 into "1234.50".
     */
    private double total_trade;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getMerchant() {
        return merchant;
    }

    public void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public double getTotal_trade() {
        return total_trade;
    }

    public void setTotal_trade(double total_trade) {
        this.total_trade = total_trade;
    }
}
