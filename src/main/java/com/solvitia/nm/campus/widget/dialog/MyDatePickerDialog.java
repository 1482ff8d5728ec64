/*
 * Passes its arguments straight to DatePickerDialog; month is zero-based there, so 0 means
 * January.
 */
package com.solvitia.nm.campus.widget.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * 选择日期的对话框
 */
public class MyDatePickerDialog extends DatePickerDialog {

    public MyDatePickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }
}
