/*
 * Data holder for fast-payment setup: a list of card entries plus two status strings,
 * is_certification and is_fund_pwd.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

/**
 * 快捷支付初始化
 */
public class BusinessFastPayInfo {

    private List<FastPayCarInfo> bankList;
    /**
     * Status is kept as a String, the same form Common.showCertification compares, such as "0".
     */
    private String is_certification;
    private String is_fund_pwd;

    public List<FastPayCarInfo> getBankList() {
        return bankList;
    }

    public void setBankList(List<FastPayCarInfo> bankList) {
        this.bankList = bankList;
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
