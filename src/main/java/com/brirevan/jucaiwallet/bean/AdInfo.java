/*
 * Data holder for an advertisement image: an int id and two strings, href and src, each read and
 * written through plain accessors.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 广告图
 */
public class AdInfo {

    private int id;
    private String href;
    private String src;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
