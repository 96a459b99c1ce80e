/*
 * Builds an AlertDialog holding year, month and day NumberPickers, seeded from an internal
 * Calendar and bounded by the configured year range. The setters only store options, so they must
 * be called before show. One shared value-change listener resizes the day wheel to the selected
 * month's length whenever the year or month changes. Confirming writes the chosen date into the
 * Calendar and hands its Date to the listener.
 */
package com.dallemex.asmbjyproject.mbjy.base.otherview.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.dallemex.asmbjyproject.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 年月日选择框：三个滚轮（年、月、日），“确定”把选中的日期交给 OnTimeSelectListener
 */
public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    private final Context context;
    /**
     * Holds the starting date, and after confirmation the chosen one, so a later show opens at the
     * last pick.
     */
    private final Calendar calendar = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        this.context = context;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        calendar.setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null);
        final NumberPicker year = (NumberPicker) view.findViewById(R.id.picker_time_year);
        final NumberPicker month = (NumberPicker) view.findViewById(R.id.picker_time_month);
        final NumberPicker day = (NumberPicker) view.findViewById(R.id.picker_time_day);
        year.setMinValue(startYear);
        year.setMaxValue(endYear);
        month.setMinValue(1);
        month.setMaxValue(12);
        day.setMinValue(1);
        // A preset year outside the range is pulled to the nearest bound; for example, 1850 with
        // the default range shows 1900.
        year.setValue(Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR))));
        // Calendar months run from 0, while the wheel shows 1–12.
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                // Day 1 of the selected month makes getActualMaximum return that month's length:
                // 30 for April, 29 for February in a leap year.
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        // Run once by hand (its arguments are ignored) so the day wheel's maximum matches the
        // preset month before day.setValue, which clamps to the wheel's range.
        days.onValueChange(null, 0, 0);
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        // Wrapping is off unless setCyclic(true) was called.
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // clear() drops the time-of-day fields first, so the reported Date is
                        // midnight of the chosen day.
                        calendar.clear();
                        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
                        if (listener != null) {
                            listener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .show();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
