/*
 * Data holder for details already entered before a failed certification, split into two nested
 * holders: Rzinfo with a name and card number, and Rzbank with a bank number, id and type.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 认证失败时已填的信息
 */
public class ConfirmFalureInfo {

    /**
     * Either part stays null until its setter runs, so nested fields should be read only after a
     * null check.
     */
    private Rzinfo rzinfo;
    private Rzbank rzbank;

    public Rzinfo getRzinfo() {
        return rzinfo;
    }

    public void setRzinfo(Rzinfo rzinfo) {
        this.rzinfo = rzinfo;
    }

    public Rzbank getRzbank() {
        return rzbank;
    }

    public void setRzbank(Rzbank rzbank) {
        this.rzbank = rzbank;
    }

    /**
     * 认证信息
     */
    public static class Rzinfo {

        private String true_name;
        private String card_no;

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
    }

    /**
     * 认证银行卡
     */
    public static class Rzbank {

        private String bank_no;
        /**
         * bank_id is a String, the form Common's bank lookup accepts as either a code or a numeric
         * id.
         */
        private String bank_id;
        /**
         * bank_type is a String here, unlike the int bank_type in BusinessBankListInfo.
         */
        private String bank_type;

        public String getBank_no() {
            return bank_no;
        }

        public void setBank_no(String bank_no) {
            this.bank_no = bank_no;
        }

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_type() {
            return bank_type;
        }

        public void setBank_type(String bank_type) {
            this.bank_type = bank_type;
        }
    }
}
