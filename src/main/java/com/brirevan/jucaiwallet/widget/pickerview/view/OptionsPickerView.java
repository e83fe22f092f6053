/*
 * Shows up to three wheels of option lists and reports the chosen positions. setPicker,
 * setSelectOptions, setLabels and setCyclic only store settings, and onShow fills each column from
 * the stored positions. With linkage on, a change on the first wheel refills the second and third
 * at position 0, and a change on the second refills the third. A column whose data is null is
 * hidden. onSubmit copies the wheel positions back into select, so the next show reopens on them,
 * then passes them to the listener.
 */
package com.brirevan.jucaiwallet.widget.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirevan.jucaiwallet.widget.pickerview.info.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 条件选择器，最多三列；联动时第一列变化刷新第二、三列，第二列变化刷新第三列
 */
public class OptionsPickerView<T> extends BasePickerView {

    /**
     * Index i of each of these arrays belongs to wheel column i, from 0 to 2.
     */
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final TextView[] labels = new TextView[3];
    private final boolean[] cyclic = new boolean[3];
    /**
     * These are the positions the next onShow opens on; onSubmit overwrites them with the chosen
     * ones.
     */
    private final int[] select = new int[3];

    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        // All three columns always exist; fillColumn hides those that have no data.
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            labels[i] = addColumn(pickers[i]);
        }
        pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    // Refilling at 0 resets the dependent wheels, because the old position may not
                    // exist in the new sublist.
                    fillColumn(1, 0);
                    fillColumn(2, 0);
                }
            }
        });
        pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillColumn(2, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    /**
     * fillColumn clamps positions that are out of range: 9 on a four-item column shows item 3.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        select[0] = option1;
        select[1] = option2;
        select[2] = option3;
    }

    public void setLabels(String label1) {
        setLabels(label1, null, null);
    }

    public void setLabels(String label1, String label2) {
        setLabels(label1, label2, null);
    }

    public void setLabels(String label1, String label2, String label3) {
        // A null label leaves that column's label empty.
        labels[0].setText(label1);
        labels[1].setText(label2);
        labels[2].setText(label3);
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    protected void onShow() {
        for (int i = 0; i < 3; i++) {
            fillColumn(i, select[i]);
        }
    }

    @Override
    protected void onSubmit() {
        for (int i = 0; i < 3; i++) {
            // 下次打开时停在本次选中的位置
            select[i] = columnItems(i) == null ? 0 : pickers[i].getValue();
        }
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(select[0], select[1], select[2]);
        }
    }

    /**
     * 第column列当前应显示的数据；不联动时第二、三列固定取第一组
     */
    private List<T> columnItems(int column) {
        switch (column) {
            case 0:
                return options1Items;
            case 1:
                if (options2Items == null) {
                    return null;
                }
                // With linkage on, the sublist follows the first wheel: a first wheel at 2 gives
                // options2Items.get(2). A parent position past the end of options2Items gives an
                // empty list.
                List<T> list2 = get(options2Items, linkage ? pickers[0].getValue() : 0);
                return list2 == null ? new ArrayList<T>() : list2;
            default:
                if (options3Items == null) {
                    return null;
                }
                ArrayList<ArrayList<T>> list = get(options3Items, linkage ? pickers[0].getValue() : 0);
                // A missing outer list short-circuits to null, which then becomes an empty list
                // below.
                List<T> list3 = list == null ? null : get(list, linkage ? pickers[1].getValue() : 0);
                return list3 == null ? new ArrayList<T>() : list3;
        }
    }

    private static <E> E get(List<E> list, int index) {
        // Returns null for an index past the end instead of throwing.
        return index < list.size() ? list.get(index) : null;
    }

    private void fillColumn(int column, int index) {
        List<T> items = columnItems(column);
        NumberPicker picker = pickers[column];
        // The wheel and its label show or hide together, depending on whether the column has data.
        int visibility = items == null ? android.view.View.GONE : android.view.View.VISIBLE;
        picker.setVisibility(visibility);
        labels[column].setVisibility(visibility);
        if (items == null) {
            return;
        }
        // The array has at least one slot, since the wheel's range of 0 to max always holds at
        // least one value. An empty list yields a single blank entry.
        String[] values = new String[Math.max(items.size(), 1)];
        // This matters only when items is empty; otherwise the loop overwrites it.
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            values[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // Cleared first, so that while the range changes the wheel never indexes the previous,
        // possibly shorter, array, for example when going from 3 names to 10.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // Clamped into 0 to length-1: position 5 on 3 values shows position 2, and a negative
        // position shows 0.
        picker.setValue(Math.max(0, Math.min(index, values.length - 1)));
        // Applied after the range is set, because setting min or max resets the wheel's wrapping.
        picker.setWrapSelectorWheel(cyclic[column]);
    }

    /**
     * The listener receives positions, not items, and a hidden column reports 0.
     */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
