/*
 * Data holder for one bank card entry: an int id, a bank id, name and number as strings, two int
 * type codes and a default flag.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 银行卡
 */
public class BusinessBankListInfo {

    private int id;
    /**
     * Kept as a String, the type that Common's bank lookup accepts, either as a code or as a
     * numeric id.
     */
    private String bank_id;
    private String bank_name;
    /**
     * A card number is held as a String, so leading zeros and lengths beyond the int range stay
     * intact.
     */
    private String bank_no;
    private int bank_type;
    private int trade_type;
    /**
     * Reads as false when its setter has never run.
     */
    private boolean default_bank;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public int getBank_type() {
        return bank_type;
    }

    public void setBank_type(int bank_type) {
        this.bank_type = bank_type;
    }

    public int getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public boolean isDefault_bank() {
        return default_bank;
    }

    public void setDefault_bank(boolean default_bank) {
        this.default_bank = default_bank;
    }
}
