/*
 * Holds a double sum, a store name and an int count for one entry, each with a getter and setter.
 */
package com.brirevan.jucaiwallet.bean;

public class ProxyEarnPageInfo {
    /**
     * Reads zero until set; no rounding is applied when the value is stored.
     */
    private double zrSum;
    private String  storeName ;
    private int counts ;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public double getZrSum() {
        return zrSum;
    }

    public void setZrSum(double zrSum) {
        this.zrSum = zrSum;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
