/*
 * Plain data holder with two strings, a title and its body, each stored and returned unchanged by
 * its setter and getter.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 常见问题
 */
public class QuestionInfo {

    private String article_title;
    private String article_info;

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_info() {
        return article_info;
    }

    public void setArticle_info(String article_info) {
        this.article_info = article_info;
    }
}
