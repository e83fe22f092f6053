/*
 * Builds either an hour and minute pair of wheels or year, month and day wheels. They open on the
 * time stored by setTime, which defaults to the moment the view was created. On submit, the wheel
 * values are written back into that same Calendar before its Date goes to the listener. In
 * year-month-day mode, changing the year or month resets the day wheel's maximum to that month's
 * length. Fields without a wheel keep their stored values.
 */
package com.brirevan.jucaiwallet.widget.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.brirevan.jucaiwallet.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器：时分或年月日
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        HOURS_MINS, YEAR_MONTH_DAY
    }

    /**
     * The year wheel's bounds, both inclusive.
     */
    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;

    private final Type type;
    /**
     * Shared by onShow and onSubmit: it supplies the start values and receives the chosen ones, so
     * each submit also changes what the next show opens on.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers;
    private boolean cyclic;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Pads hours and minutes to two digits, so 7 shows as "07".
                return String.format("%02d", value);
            }
        };
        if (type == Type.HOURS_MINS) {
            pickers = new NumberPicker[]{new NumberPicker(context), new NumberPicker(context)};
            // The minimum stays at the default 0, so hours run from 0 to 23 and minutes from 0 to
            // 59.
            pickers[0].setMaxValue(23);
            pickers[1].setMaxValue(59);
            pickers[0].setFormatter(twoDigits);
            pickers[1].setFormatter(twoDigits);
            addColumn(pickers[0]).setText(R.string.pickerview_hours);
            addColumn(pickers[1]).setText(R.string.pickerview_minutes);
        } else {
            pickers = new NumberPicker[]{new NumberPicker(context), new NumberPicker(context), new NumberPicker(context)};
            // 先设最大值再设最小值，避免最小值大于默认的最大值0
            pickers[0].setMaxValue(END_YEAR);
            pickers[0].setMinValue(START_YEAR);
            pickers[1].setMaxValue(12);
            pickers[1].setMinValue(1);
            pickers[2].setMaxValue(31);
            pickers[2].setMinValue(1);
            addColumn(pickers[0]).setText(R.string.pickerview_year);
            addColumn(pickers[1]).setText(R.string.pickerview_month);
            addColumn(pickers[2]).setText(R.string.pickerview_day);
            NumberPicker.OnValueChangeListener dayRefresh = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshDays();
                }
            };
            pickers[0].setOnValueChangedListener(dayRefresh);
            pickers[1].setOnValueChangedListener(dayRefresh);
        }
    }

    /**
     * 设置打开时显示的时间
     */
    public void setTime(Date date) {
        calendar.setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    protected void onShow() {
        if (type == Type.HOURS_MINS) {
            pickers[0].setValue(calendar.get(Calendar.HOUR_OF_DAY));
            pickers[1].setValue(calendar.get(Calendar.MINUTE));
        } else {
            pickers[0].setValue(calendar.get(Calendar.YEAR));
            // Calendar counts months from 0 and the wheel from 1, so March is 2 in Calendar and 3
            // on the wheel.
            pickers[1].setValue(calendar.get(Calendar.MONTH) + 1);
            // The day range must match the stored month before the stored day is set. Otherwise
            // day 31 could fall outside a range left over from another month.
            refreshDays();
            pickers[2].setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
        // Wrapping is applied last, after every range is set, since range changes reset it.
        for (NumberPicker picker : pickers) {
            picker.setWrapSelectorWheel(cyclic);
        }
    }

    /** 按所选年月设置当月天数 */
    private void refreshDays() {
        // A fresh, cleared Calendar set to day 1 of the chosen month gives that month's length:
        // February 2024 yields 29 and February 2023 yields 28.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        // Lowering the maximum below the current day moves the day wheel to the new last day.
        pickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Applied again because setMaxValue resets wrapping.
        pickers[2].setWrapSelectorWheel(cyclic);
    }

    @Override
    protected void onSubmit() {
        // 未显示的字段沿用setTime设置的时间，秒清零
        if (type == Type.HOURS_MINS) {
            calendar.set(Calendar.HOUR_OF_DAY, pickers[0].getValue());
            calendar.set(Calendar.MINUTE, pickers[1].getValue());
        } else {
            // Converts the month back to 0-based; hour, minute and the other fields keep their
            // stored values.
            calendar.set(pickers[0].getValue(), pickers[1].getValue() - 1, pickers[2].getValue());
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(calendar.getTime());
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
