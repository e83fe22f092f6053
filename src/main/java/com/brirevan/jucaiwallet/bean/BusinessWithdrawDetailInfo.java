/*
 * Holds one record of fourteen String fields covering bank, account, state, time, message, amount,
 * fee and pay type values, with a getter and setter for each and no other logic.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessWithdrawDetailInfo {
    private String bank_name;
    private String acct_mobile;
    /**
     * The state is a String, so callers compare its text, and a state that was never set is null.
     */
    private String state;
    private String bat_type;
    private String acct_name;
    /**
     * The account number is kept as given; nothing here masks or trims it.
     */
    private String acct_no;
    /**
     * The time is raw text and is never parsed here.
     */
    private String add_time;
    private String bank_branch_name;
    private String mer_msg;
    private String acct_type;
    /**
     * Fee and amount are strings; adding or subtracting them needs parsing, and nothing here
     * checks that either one is numeric.
     */
    private String fee_amount;
    private String amount ;
    /**
     * Held as a String, so compare it with equals, not ==.
     */
    private String bank_id ;

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(String fee_amount) {
        this.fee_amount = fee_amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Declared among the methods rather than with the other fields; Java gives it the same null
     * default either way, and its accessors sit at the end of the class.
     */
    private String pay_type_no;
    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getAcct_mobile() {
        return acct_mobile;
    }

    public void setAcct_mobile(String acct_mobile) {
        this.acct_mobile = acct_mobile;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBat_type() {
        return bat_type;
    }

    public void setBat_type(String bat_type) {
        this.bat_type = bat_type;
    }

    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public String getAcct_no() {
        return acct_no;
    }

    public void setAcct_no(String acct_no) {
        this.acct_no = acct_no;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getBank_branch_name() {
        return bank_branch_name;
    }

    public void setBank_branch_name(String bank_branch_name) {
        this.bank_branch_name = bank_branch_name;
    }

    public String getMer_msg() {
        return mer_msg;
    }

    public void setMer_msg(String mer_msg) {
        this.mer_msg = mer_msg;
    }

    public String getAcct_type() {
        return acct_type;
    }

    public void setAcct_type(String acct_type) {
        this.acct_type = acct_type;
    }

    public String getPay_type_no() {
        return pay_type_no;
    }

    public void setPay_type_no(String pay_type_no) {
        this.pay_type_no = pay_type_no;
    }
}
