/*
 * Callback interface with one method that hands the entered password string to the implementer.
 */
package com.brirevan.jucaiwallet.impl;

/**
 * 删除银行卡时输入完交易密码的回调
 */
public interface onBankDeleteCallback {

    void setDelete(String psw);
}
