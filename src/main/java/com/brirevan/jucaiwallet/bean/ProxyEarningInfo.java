/*
 * Holds an agent name, an int count and a double sum, each stored by its setter as given with no
 * checks.
 */
package com.brirevan.jucaiwallet.bean;

public class ProxyEarningInfo {
    private String  agentName ;
    private int  counts  ;
    /**
     * A double, so adding up many of these can carry floating-point rounding.
     */
    private double sums ;

    public double getSums() {
        return sums;
    }

    public void setSums(double sums) {
        this.sums = sums;
    }

    public String getAgentName() {
        return agentName;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }
}
