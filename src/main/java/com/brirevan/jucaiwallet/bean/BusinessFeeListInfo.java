/*
 * Data holder for one fee entry: an int type and its value, which is kept as a string rather than
 * a number.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 费率
 */
public class BusinessFeeListInfo {

    private int type;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
