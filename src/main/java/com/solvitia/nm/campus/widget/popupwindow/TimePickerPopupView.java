/*
 * A bottom XPopup with year, month, day, hour and minute NumberPickers that opens at the current
 * time. Mode and listener are set through the chained setters before the popup is shown, because
 * onCreate reads mode once to hide or show the hour and minute wheels. Any wheel change re-limits
 * the day range when year or month moved and reports the picked date through onTimeChanged.
 * Confirm reports it through onTimeConfirm and then dismisses, while cancel only dismisses.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.solvitia.nm.campus.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的时间选择：按模式显示年月日、时分的滚轮，确定后回调所选时间
 */
public class TimePickerPopupView extends BottomPopupView {

    public enum Mode {
        /** 年月日 */
        YMD,
        /** 年月日时分 */
        YMDHM
    }

    /**
     * The year wheel spans the current year Y minus and plus this value, Y-100 to Y+100, which is
     * 201 values.
     */
    private static final int YEARS_AROUND = 100;

    /**
     * With the default YMD the hour and minute wheels are hidden and the picked time is midnight.
     */
    private Mode mode = Mode.YMD;
    private TimePickerListener timePickerListener;
    private NumberPicker year;
    private NumberPicker month;
    private NumberPicker day;
    private NumberPicker hour;
    private NumberPicker minute;

    public TimePickerPopupView(@NonNull Context context) {
        super(context);
    }

    public TimePickerPopupView setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public TimePickerPopupView setTimePickerListener(TimePickerListener listener) {
        this.timePickerListener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.campus_pop_time_picker;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Calendar now = Calendar.getInstance();
        year = findViewById(R.id.campus_time_picker_year);
        month = findViewById(R.id.campus_time_picker_month);
        day = findViewById(R.id.campus_time_picker_day);
        hour = findViewById(R.id.campus_time_picker_hour);
        minute = findViewById(R.id.campus_time_picker_minute);
        year.setMinValue(now.get(Calendar.YEAR) - YEARS_AROUND);
        year.setMaxValue(now.get(Calendar.YEAR) + YEARS_AROUND);
        year.setValue(now.get(Calendar.YEAR));
        month.setMinValue(1);
        month.setMaxValue(12);
        // Calendar.MONTH is zero-based, so 1 is added to match the wheel range 1 to 12.
        month.setValue(now.get(Calendar.MONTH) + 1);
        day.setMinValue(1);
        // The day maximum is set before setValue, so today's day already fits the range.
        updateDayRange();
        day.setValue(now.get(Calendar.DAY_OF_MONTH));
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setValue(now.get(Calendar.HOUR_OF_DAY));
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setValue(now.get(Calendar.MINUTE));
        // Only hour and minute are zero-padded, so 5 shows as "05", while year, month and day show
        // plain numbers.
        NumberPicker.Formatter twoDigits = value -> String.format("%02d", value);
        hour.setFormatter(twoDigits);
        minute.setFormatter(twoDigits);

        int timeVisibility = mode == Mode.YMD ? View.GONE : View.VISIBLE;
        hour.setVisibility(timeVisibility);
        minute.setVisibility(timeVisibility);

        // When a later month is shorter, setMaxValue pulls the day down, so 31 January moved to
        // February of a non-leap year shows 28.
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            if (picker == year || picker == month) {
                updateDayRange();
            }
            if (timePickerListener != null) {
                timePickerListener.onTimeChanged(pickedDate());
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        day.setOnValueChangedListener(onChange);
        hour.setOnValueChangedListener(onChange);
        minute.setOnValueChangedListener(onChange);
        findViewById(R.id.campus_time_picker_cancel).setOnClickListener(v -> dismiss());
        // The listener receives the date before dismiss(), while the wheels still hold the chosen
        // values.
        findViewById(R.id.campus_time_picker_confirm).setOnClickListener(v -> {
            if (timePickerListener != null) {
                timePickerListener.onTimeConfirm(pickedDate(), v);
            }
            dismiss();
        });
    }

    /**
     * Counts the days in the selected month from its first day; month is reduced by 1 for
     * Calendar, and February of a leap year gives 29.
     */
    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * clear() drops seconds and milliseconds, so the Date holds whole minutes, and in YMD mode
     * hour and minute are forced to 0.
     */
    private Date pickedDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(),
                mode == Mode.YMD ? 0 : hour.getValue(), mode == Mode.YMD ? 0 : minute.getValue());
        return calendar.getTime();
    }
}
