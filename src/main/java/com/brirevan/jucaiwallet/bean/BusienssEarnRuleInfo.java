/*
 * Holds one row of an int level, an int count, a name string and a double proportion, through
 * plain accessors.
 */
package com.brirevan.jucaiwallet.bean;

public class BusienssEarnRuleInfo {
    private int level;
    private int mer_counts;
    private String names;
    /**
     * Stored as a double with no range check, so any value, negatives included, is kept as given.
     */
    private double fee_spltting_proportion;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMer_counts() {
        return mer_counts;
    }

    public void setMer_counts(int mer_counts) {
        this.mer_counts = mer_counts;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public double getFee_spltting_proportion() {
        return fee_spltting_proportion;
    }

    public void setFee_spltting_proportion(double fee_spltting_proportion) {
        this.fee_spltting_proportion = fee_spltting_proportion;
    }
}
