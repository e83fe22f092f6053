/*
 * Data holder for one withdrawal record: a Date, a double amount, an int status, and bank id,
 * name, number and order number strings.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.Date;

/**
 * 提现记录
 */
public class BusinessWithdrawRecorderInfo {

    /**
     * The getter returns the stored Date object itself, so changing that object alters this
     * record.
     */
    private Date add_time;
    private double amount;
    /**
     * Status is an int here, unlike the String status in BusinessGatherSuccessInfo, and it reads
     * as 0 when never set.
     */
    private int status;
    private String bank_id;
    private String bank_name;
    private String bank_no;
    private String order_no;

    public Date getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Date add_time) {
        this.add_time = add_time;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
