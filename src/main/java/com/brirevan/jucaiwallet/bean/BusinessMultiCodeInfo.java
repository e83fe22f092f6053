/*
 * Holds an int audit status together with a receipt code and a store name for one entry.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessMultiCodeInfo {

    /**
     * An int that defaults to 0, so an object whose setter was never called reports status 0.
     */
    private int auditing_status;
    private String receipt_code;
    private String store_name;

    public int getAuditing_status() {
        return auditing_status;
    }

    public void setAuditing_status(int auditing_status) {
        this.auditing_status = auditing_status;
    }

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
