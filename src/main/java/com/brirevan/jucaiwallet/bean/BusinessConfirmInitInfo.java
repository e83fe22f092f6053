/*
 * Data holder for certification setup data: a list of industry entries, each a nested IndustryBean
 * pairing display text with an int value.
 */
package com.brirevan.jucaiwallet.bean;

import java.util.List;

/**
 * 商户认证初始化
 */
public class BusinessConfirmInitInfo {

    /**
     * Stays null until setIndustry runs, so an empty list cannot be assumed.
     */
    private List<IndustryBean> industry;

    public List<IndustryBean> getIndustry() {
        return industry;
    }

    public void setIndustry(List<IndustryBean> industry) {
        this.industry = industry;
    }

    /**
     * 行业
     */
    public static class IndustryBean {

        private String text;
        private int value;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
