/*
 * Data holder for withdrawal setup: a selected bank id string and a list of bank entries whose
 * element type is nested in WithdrawInitInfo.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

/**
 * 提现初始化
 */
public class BusinessWithdrawInfo {

    private String bank_id;
    private List<WithdrawInitInfo.BankListBean> bankList;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public List<WithdrawInitInfo.BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<WithdrawInitInfo.BankListBean> bankList) {
        this.bankList = bankList;
    }
}
