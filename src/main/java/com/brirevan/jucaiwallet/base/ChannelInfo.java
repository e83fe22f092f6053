/*
 * Mutable data holder for a collection channel: a name and a value string, three double amounts
 * and two int type codes, each exposed through a plain getter and setter.
 */
package com.brirevan.jucaiwallet.base;

/**
 * 收款通道
 */
public class ChannelInfo {

    private String name;
    private String value;
    /**
     * Amounts are doubles, so values such as 0.1 are not stored exactly in binary and sums can
     * drift slightly.
     */
    private double number_money;
    private double advance_tmin_amount;
    private double advance_tmax_amount;
    /**
     * Both int codes read as 0 when their setter has never run.
     */
    private int settle_type;
    private int type;

    /**
     * No-argument constructor: the strings start as null and the numbers as 0 until setters run.
     */
    public ChannelInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public double getNumber_money() {
        return number_money;
    }

    public void setNumber_money(double number_money) {
        this.number_money = number_money;
    }

    public double getAdvance_tmin_amount() {
        return advance_tmin_amount;
    }

    public void setAdvance_tmin_amount(double advance_tmin_amount) {
        this.advance_tmin_amount = advance_tmin_amount;
    }

    public double getAdvance_tmax_amount() {
        return advance_tmax_amount;
    }

    public void setAdvance_tmax_amount(double advance_tmax_amount) {
        this.advance_tmax_amount = advance_tmax_amount;
    }

    public int getSettle_type() {
        return settle_type;
    }

    public void setSettle_type(int settle_type) {
        this.settle_type = settle_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
