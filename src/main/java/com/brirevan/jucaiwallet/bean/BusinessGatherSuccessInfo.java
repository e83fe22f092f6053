/*
 * Data holder for a paid order with seven string fields: money, pay number, pay and add times,
 * store name, pay type id and status.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 收款成功订单
 */
public class BusinessGatherSuccessInfo {

    /**
     * Money is a String, so any arithmetic needs parsing first, and the text is kept exactly as
     * given.
     */
    private String money;
    private String pay_no;
    /**
     * pay_time and add_time are two separate unparsed strings, unlike the Date fields of other
     * holders in this package.
     */
    private String pay_time;
    private String add_time;
    private String store_name;
    private String pay_type_id;
    private String status;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getPay_type_id() {
        return pay_type_id;
    }

    public void setPay_type_id(String pay_type_id) {
        this.pay_type_id = pay_type_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
