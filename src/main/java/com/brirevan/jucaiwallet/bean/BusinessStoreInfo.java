/*
 * Pairs a store name with a receipt code, both Strings that stay null until their setters run;
 * there is no other logic.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessStoreInfo {
    private String store_name;
    private String receipt_code;

    public String getReceipt_code() {
        return receipt_code;
    }

    public void setReceipt_code(String receipt_code) {
        this.receipt_code = receipt_code;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
}
