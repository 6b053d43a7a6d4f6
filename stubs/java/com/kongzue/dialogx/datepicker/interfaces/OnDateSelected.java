// Stand-in for DialogX's date picker extension (not in the served DialogX 0.0.49): receives the picked date as
// "yyyy-MM-dd" and as year, month (1-12) and day.
package com.kongzue.dialogx.datepicker.interfaces;

public abstract class OnDateSelected {
    public abstract void onSelect(String text, int year, int month, int day);
}
