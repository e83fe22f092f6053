/*
 * A region id and its display name. The name is what a picker wheel shows, and the id stays with
 * the caller through getId.
 */
package com.brirevan.jucaiwallet.widget.pickerview.info;

/**
 * 省、市、区县
 */
public class RegionInfo implements IPickerViewData {

    private int id;
    private String name;

    public RegionInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
