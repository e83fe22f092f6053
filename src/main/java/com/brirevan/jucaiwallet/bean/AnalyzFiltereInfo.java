/*
 * Data holder with a single starttime string, kept as text rather than a parsed date.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 有数据的年份
 */
public class AnalyzFiltereInfo {

    private String starttime;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
}
