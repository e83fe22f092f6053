/*
 * Plain data holder with an int id and three strings, each stored and returned unchanged by its
 * setter and getter. The time is kept as text, so any parsing or sorting by it is up to the
 * caller.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 通知
 */
public class MessageInfo {

    private int id;
    private String title;
    private String content;
    private String add_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
