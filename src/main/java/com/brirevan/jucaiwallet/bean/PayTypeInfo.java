/*
 * Holds a private int id and a String name in a plain class.
 */
package com.brirevan.jucaiwallet.bean;

public class PayTypeInfo {

    private int id;
    private String name;

}
