package com.brirevan.jucaiwallet.bean;

/**
 * 结算银行：与银行列表（BankInfo）同为 text 和 value
 */
public class SammaryBankInfo extends BankInfo {
}
