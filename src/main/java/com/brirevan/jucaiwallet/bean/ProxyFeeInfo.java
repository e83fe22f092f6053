/*
 * Holds one fee entry of a payment name, an int payment id, three double amounts and an agent code
 * string, with a getter and setter for each.
 */
package com.brirevan.jucaiwallet.bean;

public class ProxyFeeInfo {
    private String payment_name ;
    private double min_proportion_money ;
    /**
     * A double here, unlike the int maximum in BusinessFeeInfo, so fractional bounds survive;
     * nothing checks it against the minimum.
     */
    private double max_proportion_money ;
    private double proportion_money ;
    /**
     * Defaults to 0, so an unset id reads as 0.
     */
    private int payment_id  ;
    /**
     * A String that stays null until set; its setter applies no checks.
     */
    private String agent_code ;


    public double getMin_proportion_money() {
        return min_proportion_money;
    }

    public void setMin_proportion_money(double min_proportion_money) {
        this.min_proportion_money = min_proportion_money;
    }

    public double getMax_proportion_money() {
        return max_proportion_money;
    }

    public void setMax_proportion_money(double max_proportion_money) {
        this.max_proportion_money = max_proportion_money;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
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

    public String getAgent_code() {
        return agent_code;
    }

    public void setAgent_code(String agent_code) {
        this.agent_code = agent_code;
    }
}
