// Stand-in for DialogX's DatePickerDialog (not in the served DialogX 0.0.49): an android.widget.DatePicker in a dialog on
// the top activity that the served DialogX tracks (BaseDialog.getTopActivity); 确定 hands the picked date on. Months are 1-12.
package com.kongzue.dialogx.datepicker;

import android.app.AlertDialog;
import android.widget.DatePicker;

import com.kongzue.dialogx.datepicker.interfaces.OnDateSelected;
import com.kongzue.dialogx.interfaces.BaseDialog;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialog {
    private String title;
    private long minTime = Long.MIN_VALUE;
    private long maxTime = Long.MAX_VALUE;
    private int[] defaultSelect;

    public static DatePickerDialog build() {
        return new DatePickerDialog();
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis();
    }

    public DatePickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public DatePickerDialog setMinTime(int year, int month, int day) {
        minTime = millis(year, month, day);
        return this;
    }

    public DatePickerDialog setMaxTime(int year, int month, int day) {
        maxTime = millis(year, month, day);
        return this;
    }

    public DatePickerDialog setDefaultSelect(int year, int month, int day) {
        defaultSelect = new int[]{year, month, day};
        return this;
    }

    public DatePickerDialog show(OnDateSelected onDateSelected) {
        DatePicker picker = new DatePicker(BaseDialog.getTopActivity());
        if (minTime != Long.MIN_VALUE) picker.setMinDate(minTime);
        if (maxTime != Long.MAX_VALUE) picker.setMaxDate(maxTime);
        if (defaultSelect != null) picker.updateDate(defaultSelect[0], defaultSelect[1] - 1, defaultSelect[2]);
        new AlertDialog.Builder(BaseDialog.getTopActivity())
                .setTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    int year = picker.getYear(), month = picker.getMonth() + 1, day = picker.getDayOfMonth();
                    onDateSelected.onSelect(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month, day), year, month, day);
                })
                .show();
        return this;
    }
}
