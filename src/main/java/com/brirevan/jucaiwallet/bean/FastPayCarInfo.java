/*
 * Plain data holder with two strings and an int, each stored and returned unchanged by its setter
 * and getter; an unset string reads back as null, the int as 0.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 快捷支付信用卡
 */
public class FastPayCarInfo {

    private String text;
    private String bank_id;
    private int value;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
