/*
 * Data holder for one settlement record: an int id, start, end and add times as strings, and the
 * settlement amount as a string.
 */
package com.brirevan.jucaiwallet.bean;

/**
 * 结算记录
 */
public class CalculateInfo {

    private int id;
    /**
     * Both period bounds are plain text, so any ordering or range check has to parse them first.
     */
    private String settlement_start_time;
    private String settlement_end_time;
    private String add_time;
    /**
     * The amount is a String rather than a double, so it is kept exactly as given and must be
     * parsed before arithmetic.
     */
    private String agent_settlement_money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSettlement_start_time() {
        return settlement_start_time;
    }

    public void setSettlement_start_time(String settlement_start_time) {
        this.settlement_start_time = settlement_start_time;
    }

    public String getSettlement_end_time() {
        return settlement_end_time;
    }

    public void setSettlement_end_time(String settlement_end_time) {
        this.settlement_end_time = settlement_end_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAgent_settlement_money() {
        return agent_settlement_money;
    }

    public void setAgent_settlement_money(String agent_settlement_money) {
        this.agent_settlement_money = agent_settlement_money;
    }
}
