/*
 * Plain data holder with three strings and one double, each stored and returned unchanged by its
 * setter and getter.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 下级代理
 */
public class ProxyListInfo {

    private String merchant_code;
    private String mobile;
    private String true_name;
    /**
     * A binary double, so a value such as 0.1 + 0.2 is not exactly 0.3;
     * MoneyFormatUtil.money2Format can round it to a two-decimal string for display.
     */
    private double parent_total_income;

    public String getMerchant_code() {
        return merchant_code;
    }

    public void setMerchant_code(String merchant_code) {
        this.merchant_code = merchant_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public double getParent_total_income() {
        return parent_total_income;
    }

    public void setParent_total_income(double parent_total_income) {
        this.parent_total_income = parent_total_income;
    }
}
