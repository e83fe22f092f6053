/*
 * Carries a trade summary of top-level values (a count, two double sums, a time string and a week
 * number) together with a list of rows in the nested Data2Bean, each row having its own count,
 * sums, payment name, type id and time. Every member is a bare accessor with no computation or
 * checks. Nothing keeps the top-level sums equal to the totals of the rows, so whoever fills the
 * object decides both.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

public class ProxyTradeInfo {

    private double zrSum;
    private int counts;
    /**
     * Kept as a raw string, with no parsing or format check, so callers must interpret it
     * themselves.
     */
    private String add_time;
    private double amountSum;
    private int weeks;
    /**
     * Null until setData2 runs. getData2 returns this same list object and setData2 stores the
     * caller's list without copying, so a change made through either reference shows up in both.
     */
    private List<Data2Bean> data2;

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public double getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(double amountSum) {
        this.amountSum = amountSum;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public void setData2(List<Data2Bean> data2) {
        this.data2 = data2;
    }

    /**
     * Static nested, so rows can be built without an outer ProxyTradeInfo instance. Each row keeps
     * its own add_time alongside the parent's.
     */
    public static class Data2Bean {

        private int id;
        private double zrSum;
        private String payment_name;
        private int pay_type_id;
        private String add_time;
        private int counts;
        private double amountSum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public double getZrSum() {
            return zrSum;
        }

        public void setZrSum(double zrSum) {
            this.zrSum = zrSum;
        }

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public int getPay_type_id() {
            return pay_type_id;
        }

        public void setPay_type_id(int pay_type_id) {
            this.pay_type_id = pay_type_id;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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
}
