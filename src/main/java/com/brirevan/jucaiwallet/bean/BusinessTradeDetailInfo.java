/*
 * Holds one record of eleven String fields and one int field, settle_type, with a getter and
 * setter for each and no logic linking them.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessTradeDetailInfo {
    /**
     * The time is a raw string that nothing here parses, so any ordering by time must parse it or
     * rely on its text format.
     */
    private String add_time;
    private String change_type;
    private String store_name;
    private String order_no;
    private String types;//交易类型
    private String channel_no;//发生渠道名称
    /**
     * Though named as an id, this is a String, so compare it with equals rather than ==.
     */
    private String pay_type_id;//交易方式
    /**
     * Amount and fee are strings, so any sum or fee deduction must parse them first and handle
     * null or malformed text.
     */
    private String amounts;//交易金额
    private String fee;//手续费
    /**
     * Kept exactly as given; nothing here masks or formats it.
     */
    private String card_no;//结算账号
    private String true_name;
    /**
     * The only numeric field; it reads 0 when never set.
     */
    private int settle_type;

    public int getSettle_type() {
        return settle_type;
    }

    public void setSettle_type(int settle_type) {
        this.settle_type = settle_type;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public String getPay_type_id() {
        return pay_type_id;
    }

    public void setPay_type_id(String pay_type_id) {
        this.pay_type_id = pay_type_id;
    }

    public String getChannel_no() {
        return channel_no;
    }

    public void setChannel_no(String channel_no) {
        this.channel_no = channel_no;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getChange_type() {
        return change_type;
    }

    public void setChange_type(String change_type) {
        this.change_type = change_type;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
