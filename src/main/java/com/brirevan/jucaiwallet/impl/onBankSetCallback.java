/*
 * Callback interface with one method for each of two actions, each receiving a message string.
 */
package com.brirevan.jucaiwallet.impl;

/**
 * 银行卡设置默认、删除结果回调，参数为服务器返回的提示信息
 */
public interface onBankSetCallback {

    void setDefault(String msg);

    void setDelete(String msg);
}
