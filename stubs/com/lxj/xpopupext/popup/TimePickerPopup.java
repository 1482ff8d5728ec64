// Stand-in for the XPopup extension library (com.lxj.xpopupext): a bottom popup with year, month and day wheels (starting at today);
// confirm reports the picked date to the TimePickerListener and closes it.
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.widget.NumberPicker;

import com.lxj.xpopup.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds three wheels in onCreate, keeps the day range matched to the picked year and month, and
 * reports the date on each change and on confirm. The mode from setMode is stored but never read,
 * and only YMD exists here, while the library's modes also add hour, minute and second wheels.
 */
public class TimePickerPopup extends BottomPopupView {

    public enum Mode {
        YMD
    }

    private static final int YEARS_AROUND = 100;

    private Mode mode = Mode.YMD;
    private TimePickerListener timePickerListener;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;

    public TimePickerPopup(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_ext_time_picker;
    }

    public TimePickerPopup setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Calendar now = Calendar.getInstance();
        year = findViewById(R.id.year);
        month = findViewById(R.id.month);
        day = findViewById(R.id.day);
        year.setMinValue(now.get(Calendar.YEAR) - YEARS_AROUND);
        year.setMaxValue(now.get(Calendar.YEAR) + YEARS_AROUND);
        year.setValue(now.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        updateDayRange();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            if (picker != day) {
                updateDayRange();
            }
            if (timePickerListener != null) {
                timePickerListener.onTimeChanged(pickedDate());
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(pickedDate(), v);
            }
            dismiss();
        });
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Date pickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue());
        return calendar.getTime();
    }
}
