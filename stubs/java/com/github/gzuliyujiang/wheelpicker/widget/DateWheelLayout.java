// Stand-in for AndroidPicker WheelPicker: year, month and day wheels (Android NumberPickers) kept inside a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * A range bound with day 0 means the whole month: from day 1 at the start, to the month's last
 * day at the end. setDefaultValue moves the wheels without reporting; each change the user makes
 * is reported with the date then shown.
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private int startYear, startMonth = 1, startDay = 1;
    private int endYear, endMonth = 12, endDay;
    private OnDateSelectedListener listener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = thisYear - 10;
        endYear = thisYear + 10;
        applyRange();
        NumberPicker.OnValueChangeListener changed = (picker, oldVal, newVal) -> {
            if (picker == yearWheel) refreshMonths();
            if (picker != dayWheel) refreshDays();
            if (listener != null) {
                listener.onDateSelected(yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue());
            }
        };
        yearWheel.setOnValueChangedListener(changed);
        monthWheel.setOnValueChangedListener(changed);
        dayWheel.setOnValueChangedListener(changed);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        startYear = start.getYear();
        startMonth = start.getMonth() > 0 ? start.getMonth() : 1;
        startDay = start.getDay() > 0 ? start.getDay() : 1;
        endYear = end.getYear();
        endMonth = end.getMonth() > 0 ? end.getMonth() : 12;
        endDay = end.getDay();
        applyRange();
        if (defaultValue != null) setDefaultValue(defaultValue);
    }

    public void setDefaultValue(DateEntity date) {
        yearWheel.setValue(date.getYear());
        refreshMonths();
        if (date.getMonth() > 0) monthWheel.setValue(date.getMonth());
        refreshDays();
        if (date.getDay() > 0) dayWheel.setValue(date.getDay());
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void applyRange() {
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(Math.max(endYear, startYear));
        refreshMonths();
        refreshDays();
    }

    private void refreshMonths() {
        int year = yearWheel.getValue();
        monthWheel.setMinValue(year == startYear ? startMonth : 1);
        monthWheel.setMaxValue(year == endYear ? Math.max(endMonth, monthWheel.getMinValue()) : 12);
    }

    private void refreshDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = year == startYear && month == startMonth ? Math.min(startDay, last) : 1;
        int max = year == endYear && month == endMonth && endDay > 0 ? Math.min(endDay, last) : last;
        dayWheel.setMinValue(min);
        dayWheel.setMaxValue(Math.max(max, min));
    }
}
