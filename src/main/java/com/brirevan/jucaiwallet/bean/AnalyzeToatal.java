/*
 * Carries a count as an int and an amount as a double; both read zero until set, and nothing
 * combines them.
 */
package com.brirevan.jucaiwallet.bean;

public class AnalyzeToatal {
    private int tradecounts;
    private double amounts;

    public int getTradecounts() {
        return tradecounts;
    }

    public void setTradecounts(int tradecounts) {
        this.tradecounts = tradecounts;
    }

    public double getAmounts() {
        return amounts;
    }

    public void setAmounts(double amounts) {
        this.amounts = amounts;
    }
}
