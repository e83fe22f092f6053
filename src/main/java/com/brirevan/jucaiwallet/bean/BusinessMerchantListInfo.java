/*
 * Data holder for one merchant row with three strings, code, true_name and mobile, exposed through
 * plain getters and setters.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 商户列表
 */
public class BusinessMerchantListInfo {

    private String code;
    private String true_name;
    /**
     * mobile is a String, so leading digits and formatting stay as given.
     */
    private String mobile;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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
}
