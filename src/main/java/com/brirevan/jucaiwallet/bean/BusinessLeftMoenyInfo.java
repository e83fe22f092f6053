/*
 * Data holder for one balance entry: a Date, a double amount and a pay type id string.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.Date;

/**
 * 余额明细
 */
public class BusinessLeftMoenyInfo {

    /**
     * add_time is a mutable java.util.Date, and the getter returns that same object.
     */
    private Date add_time;
    private double amounts;
    private String pay_type_id;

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

    public String getPay_type_id() {
        return pay_type_id;
    }

    public void setPay_type_id(String pay_type_id) {
        this.pay_type_id = pay_type_id;
    }
}
