/*
 * Implemented by option items whose wheel text differs from toString().
 */
package com.brirevan.jucaiwallet.widget.pickerview.info;

/**
 * 选择器条目：实现此接口的对象在选择器中显示getPickerViewText()，否则显示toString()
 */
public interface IPickerViewData {

    String getPickerViewText();
}
