/*
 * Stores, with no logic, the values read before a withdrawal: amount and limit strings, fee
 * bounds, two flags, contact fields, the cashEverydayFree and cashTodaySuccessNum counters with a
 * message, and a list of bank rows in the nested BankListBean. Every member is a bare getter or
 * setter with no validation or conversion. Int fields default to 0, and strings and the list
 * default to null, until their setters run. Any reader must parse, compare and combine these
 * values itself.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

public class WithdrawInitInfo {

    /**
     * The money values (amount, min_amount, max_amount, cash_amount, cash_ratio and both fee
     * bounds) are strings, so any limit check or fee arithmetic must parse them first, and a null
     * or non-numeric value makes that parse fail. Comparing them as strings gives the wrong order:
     * "100" sorts before "20".
     */
    private String amount;
    private String min_amount;
    private String cash_amount;
    private String cash_ratio;
    private String cash_fee_min;
    private String cash_fee_max;
    private String store_name;
    /**
     * is_certification is a String while is_fund_pwd is an int, so the two flags must be tested
     * differently, by string equality and by integer comparison. The codes they hold are not
     * defined here.
     */
    private String is_certification;
    private int is_fund_pwd;
    private String mobile;
    private String trueName;
    /**
     * Defaults to 0 when never set, so a stored 0 cannot be told apart from an absent value.
     */
    private int bank_default;
    /**
     * cashEverydayFree and cashTodaySuccessNum are independent ints. Nothing here relates them, so
     * a remaining count such as 3 - 1 = 2 must be computed by the caller.
     */
    private int cashEverydayFree;
    private int cashTodaySuccessNum;
    private String cashUserEverydayFreeMsg;
    private String max_amount;
    /**
     * Null until setBank_list runs. The getter returns the stored list itself and the setter keeps
     * the caller's list without copying.
     */
    private List<BankListBean> bank_list;

    public int getCashEverydayFree() {
        return cashEverydayFree;
    }

    public void setCashEverydayFree(int cashEverydayFree) {
        this.cashEverydayFree = cashEverydayFree;
    }

    public int getCashTodaySuccessNum() {
        return cashTodaySuccessNum;
    }

    public void setCashTodaySuccessNum(int cashTodaySuccessNum) {
        this.cashTodaySuccessNum = cashTodaySuccessNum;
    }

    public String getCashUserEverydayFreeMsg() {
        return cashUserEverydayFreeMsg;
    }

    public void setCashUserEverydayFreeMsg(String cashUserEverydayFreeMsg) {
        this.cashUserEverydayFreeMsg = cashUserEverydayFreeMsg;
    }

    public int getBank_default() {
        return bank_default;
    }

    public void setBank_default(int bank_default) {
        this.bank_default = bank_default;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getCash_amount() {
        return cash_amount;
    }

    public void setCash_amount(String cash_amount) {
        this.cash_amount = cash_amount;
    }

    public String getCash_ratio() {
        return cash_ratio;
    }

    public void setCash_ratio(String cash_ratio) {
        this.cash_ratio = cash_ratio;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCash_fee_max() {
        return cash_fee_max;
    }

    public void setCash_fee_max(String cash_fee_max) {
        this.cash_fee_max = cash_fee_max;
    }

    public String getCash_fee_min() {
        return cash_fee_min;
    }

    public void setCash_fee_min(String cash_fee_min) {
        this.cash_fee_min = cash_fee_min;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(String is_certification) {
        this.is_certification = is_certification;
    }

    public String getMax_amount() {
        return max_amount;
    }

    public void setMax_amount(String max_amount) {
        this.max_amount = max_amount;
    }

    public int getIs_fund_pwd() {
        return is_fund_pwd;
    }

    public void setIs_fund_pwd(int is_fund_pwd) {
        this.is_fund_pwd = is_fund_pwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<BankListBean> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<BankListBean> bank_list) {
        this.bank_list = bank_list;
    }

    /**
     * Static nested row type for bank_list, so instances need no outer WithdrawInitInfo.
     */
    public static class BankListBean {

        /**
         * Two identifiers of different types sit side by side. id is an int and bank_id is a
         * String, so they cannot be compared directly, and matching code must pick the right one.
         */
        private int id;
        private String bank_id;
        private String bank_name;
        /**
         * status, user_type and bank_type are bare ints with no range check or named constants, so
         * any value, including a negative one, is accepted as set.
         */
        private int status;
        private int user_type;
        private String names;
        /**
         * Stored as a String, which keeps leading zeros that a numeric type would drop: "0012"
         * stays four characters.
         */
        private String bank_no;
        private int bank_type;

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public String getNames() {
            return names;
        }

        public void setNames(String names) {
            this.names = names;
        }

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public int getBank_type() {
            return bank_type;
        }

        public void setBank_type(int bank_type) {
            this.bank_type = bank_type;
        }
    }
}
