/*
 * Holds a list of String labels, two lists of boxed Float values and two type strings, each
 * reached through a plain getter and setter with no validation.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

public class AnalyzeDataInfo {

    /**
     * The field name starts with a capital X, so the setter below can assign it without this.
     * because its parameter xaxis differs only in case.
     */
    private List<String> Xaxis;
    private String types;
    /**
     * Lists are stored and returned by reference, so a caller's later changes show up here;
     * nothing checks that they match Xaxis in length.
     */
    private List<Float> amounts;
    private List<Float> tradecounts;
    private String ytypes;

    public String getYtypes() {
        return ytypes;
    }

    public void setYtypes(String ytypes) {
        this.ytypes = ytypes;
    }

    public String getTypes() {
        return types;
    }

    public List<Float> getTradecounts() {
        return tradecounts;
    }

    public void setTradecounts(List<Float> tradecounts) {
        this.tradecounts = tradecounts;
    }

    public List<Float> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<Float> amounts) {
        this.amounts = amounts;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public List<String> getXaxis() {
        return Xaxis;
    }

    public void setXaxis(List<String> xaxis) {
        Xaxis = xaxis;
    }
}
