/*
 * Holds one fee entry keyed by an int payment id, with a name and three numeric values; setters
 * store values as given and never check their order.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessFeeInfo {
    private String payment_name;
    private double min_proportion_money;
    /**
     * Declared int while the minimum and the proportion are double, so a fractional maximum cannot
     * be held here.
     */
    private int max_proportion_money;
    private double proportion_money;
    /**
     * Defaults to 0 until set, so an unset id cannot be told apart from an id of 0.
     */
    private int payment_id;

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public double getMin_proportion_money() {
        return min_proportion_money;
    }

    public void setMin_proportion_money(double min_proportion_money) {
        this.min_proportion_money = min_proportion_money;
    }

    public int getMax_proportion_money() {
        return max_proportion_money;
    }

    public void setMax_proportion_money(int max_proportion_money) {
        this.max_proportion_money = max_proportion_money;
    }

    public double getProportion_money() {
        return proportion_money;
    }

    public void setProportion_money(double proportion_money) {
        this.proportion_money = proportion_money;
    }

    public int getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(int payment_id) {
        this.payment_id = payment_id;
    }
}
