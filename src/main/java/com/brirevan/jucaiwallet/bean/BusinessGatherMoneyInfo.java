/*
 * Holds four String values: two amount bounds, a merchant code and a QR code URL, each with plain
 * accessors.
 */
package com.brirevan.jucaiwallet.bean;

public class BusinessGatherMoneyInfo {
    /**
     * Amounts are strings, so callers must parse them before comparing them; nothing here checks
     * min_amount against max_amount.
     */
    private String max_amount;
    private String merchantCode;
    private String qrcodeUrl;
    private String min_amount;

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }
}
