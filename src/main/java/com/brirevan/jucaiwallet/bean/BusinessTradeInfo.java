/*
 * Data holder for one trade: a Date, a double amount, an int pay type id with its name, and an
 * order number string.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.Date;

/**
 * 交易记录
 */
public class BusinessTradeInfo {

    private Date add_time;
    private double amounts;
    /**
     * pay_type_id is an int here but a String in BusinessLeftMoenyInfo and
     * BusinessGatherSuccessInfo, so comparing across them needs conversion.
     */
    private int pay_type_id;
    private String pay_type_name;
    private String order_no;

    public Date getAdd_time() {
        return add_time;
    }

    public void setAdd_time(Date add_time) {
        this.add_time = add_time;
    }

    public double getAmounts() {
        return amounts;
    }

    public void setAmounts(double amounts) {
        this.amounts = amounts;
    }

    public int getPay_type_id() {
        return pay_type_id;
    }

    public void setPay_type_id(int pay_type_id) {
        this.pay_type_id = pay_type_id;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
