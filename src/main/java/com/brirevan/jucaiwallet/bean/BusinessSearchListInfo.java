/*
 * Data holder wrapping a single search value string behind a getter and setter.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 搜索记录
 */
public class BusinessSearchListInfo {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
