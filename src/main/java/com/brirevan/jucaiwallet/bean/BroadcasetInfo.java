/*
 * Data holder wrapping one announcement content string behind a getter and setter.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 公告
 */
public class BroadcasetInfo {

    private String announce_content;

    public String getAnnounce_content() {
        return announce_content;
    }

    public void setAnnounce_content(String announce_content) {
        this.announce_content = announce_content;
    }
}
