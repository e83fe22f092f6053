/*
 * Holds one channel entry made of an int id, a payment name, a minimum and a maximum amount and an
 * int channel_place value, through plain accessors.
 */
package com.brirevan.jucaiwallet.bean;

public class PayChannelInfo {

    private int id;
    /**
     * The maximum is an int while the minimum is a double, so a fractional maximum cannot be
     * stored; nothing checks that the minimum is below the maximum.
     */
    private int advance_tmax_amount;
    private double advance_tmin_amount;
    private String payment_name;
    /**
     * An int that reads 0 when unset.
     */
    private int channel_place;//渠道提示

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdvance_tmax_amount() {
        return advance_tmax_amount;
    }

    public void setAdvance_tmax_amount(int advance_tmax_amount) {
        this.advance_tmax_amount = advance_tmax_amount;
    }

    public double getAdvance_tmin_amount() {
        return advance_tmin_amount;
    }

    public void setAdvance_tmin_amount(double advance_tmin_amount) {
        this.advance_tmin_amount = advance_tmin_amount;
    }

    public String getPayment_name() {
        return payment_name;
    }

    public void setPayment_name(String payment_name) {
        this.payment_name = payment_name;
    }

    public int getChannel_place() {
        return channel_place;
    }

    public void setChannel_place(int channel_place) {
        this.channel_place = channel_place;
    }
}
