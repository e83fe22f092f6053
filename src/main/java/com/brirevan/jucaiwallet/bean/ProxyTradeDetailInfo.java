/*
 * Holds one store's summary row, a name, a count and two double sums, through plain getter/setter
 * pairs with no checks, so every value stays exactly as last set.
 */
package com.brirevan.jucaiwallet.bean;

public class ProxyTradeDetailInfo {

    private String storeName;
    /**
     * Defaults to 0.0 until set; as a double, a sum such as 0.1 + 0.2 is held as
     * 0.30000000000000004 rather than exactly 0.3.
     */
    private double zrSum;
    private int counts;
    private double amountSum;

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

    public double getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(double amountSum) {
        this.amountSum = amountSum;
    }
}
