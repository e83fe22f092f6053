/*
 * Holds one list reference; the setter stores the given list as is, so it can be null or shared
 * with the caller.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

/**
 * 结算银行卡
 */
public class SammaryInfo {

    private List<BusinessBankListInfo> bankList;

    public List<BusinessBankListInfo> getBankList() {
        return bankList;
    }

    public void setBankList(List<BusinessBankListInfo> bankList) {
        this.bankList = bankList;
    }
}
