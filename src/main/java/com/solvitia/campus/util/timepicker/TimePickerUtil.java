/*
 * Opens date and time pickers with ranges fitted to each use and hands the confirmed Date to a
 * callback. Every show method follows the same order: store the callback, work out the range from
 * the current time, build a TimePicker with a type flag and the shared listener, preselect a time,
 * style it through ui, then show it. The listener reads the callback field only at selection time,
 * so it reports to whichever show call ran last on this object.
 */
package com.solvitia.campus.util.timepicker;

import android.content.Context;
import android.graphics.Color;

import com.solvitia.nm.campus.R;

import java.util.Calendar;
import java.util.Date;

import org.jaaksi.pickerview.picker.TimePicker;
import org.jaaksi.pickerview.util.Util;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class TimePickerUtil {

    // picker type flags: year-month-day-hour-minute, year-month-day, hour-minute
    private final int TYPE_YMDHM = 31;
    /**
     * As bit sets, TYPE_YMD (7) and TYPE_HM (24) share no bit and together give TYPE_YMDHM (31),
     * so the full picker combines both column groups.
     */
    private final int TYPE_YMD = 7;
    private final int TYPE_HM = 24;
    private static TimePickerUtil instance = null;

    private TimePickerUtil() {
    }

    public static TimePickerUtil getInstance() {
        return instance == null ? new TimePickerUtil() : instance;
    }

    /**
     * Shared by all show methods; each call replaces it.
     */
    private TimePickerUtil.ITimePickerViewCallback callback;

    TimePicker.OnTimeSelectListener listener = new TimePicker.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(TimePicker picker, Date date) {
            if (callback != null) {
                callback.selectTiemPicker(date);
            }
        }
    };

    public void showLeaveTime(Context context, ITimePickerViewCallback iTimePickerViewCallback) {

        callback = iTimePickerViewCallback;

        // The range runs from now to four months ahead; Calendar.add clamps the day, so from 31
        // October the end falls on the last day of February.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 4);
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_YMDHM, listener)
                .setRangDate(start.getTimeInMillis(), end.getTimeInMillis())
                .setTimeMinuteOffset(10)
                .create();
        // Preselects the current time, which is also the start of the range.
        timePicker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, timePicker);
        timePicker.show();
    }

    public void showVisitorTime(Context context, int tiemInterval, ITimePickerViewCallback iTimePickerViewCallback) {
        callback = iTimePickerViewCallback;

        Calendar start = Calendar.getInstance();
        // The earliest pickable time is now plus tiemInterval minutes; with 30 at 09:00, the range
        // starts at 09:30 and ends two months later.
        start.add(Calendar.MINUTE, tiemInterval);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 2);
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_YMDHM, listener)
                .setRangDate(start.getTimeInMillis(), end.getTimeInMillis())
                .create();
        timePicker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, timePicker);
        timePicker.show();
    }

    public void showAttendReportTime(Context context, ITimePickerViewCallback iTimePickerViewCallback) {

        callback = iTimePickerViewCallback;

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Date-only picker covering the last three months up to today, so no future date can be
        // chosen.
        start.add(Calendar.MONTH, -3);
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_YMD, listener)
                .setRangDate(start.getTimeInMillis(), end.getTimeInMillis())
                .create();

        timePicker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, timePicker);
        timePicker.show();
    }

    public void showAttendNoticeTime(Context context, ITimePickerViewCallback iTimePickerViewCallback) {

        callback = iTimePickerViewCallback;

        // Hour and minute only, with no range, so any time of day can be picked.
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_HM, listener)
                .setTimeMinuteOffset(15)
                .create();

        timePicker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, timePicker);
        timePicker.show();
    }

    public void showBirthday(Context context, long birthday, ITimePickerViewCallback iTimePickerViewCallback) {

        callback = iTimePickerViewCallback;

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Date-only range running from 50 years back to today.
        start.add(Calendar.YEAR, -50);
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_YMD, listener)
                .setRangDate(start.getTimeInMillis(), end.getTimeInMillis())
                .create();
        // A birthday of 0 is treated as unset and the picker opens on today; any other value is
        // taken as epoch milliseconds.
        timePicker.setSelectedDate(birthday == 0 ? Calendar.getInstance().getTimeInMillis() : birthday);
        ui(context, timePicker);
        timePicker.show();
    }


    public void showNewShiftTime(Context context, long shiftStartTime, long shiftEndTime, ITimePickerViewCallback iTimePickerViewCallback) {

        callback = iTimePickerViewCallback;

        // The caller's millisecond bounds are passed through unchanged to limit the hour-minute
        // columns.
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_HM, listener)
                .setRangDate(shiftStartTime, shiftEndTime)
                .create();
        timePicker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, timePicker);
        timePicker.show();
    }


    public void showNewShiftSingTime(Context context, ITimePickerViewCallback iTimePickerViewCallback) {

        callback = iTimePickerViewCallback;
        // Like showNewShiftTime but with no bounds.
        TimePicker timePicker = new TimePicker.Builder(context, TYPE_HM, listener)
                .create();
        timePicker.setSelectedDate(Calendar.getInstance().getTimeInMillis());
        ui(context, timePicker);
        timePicker.show();
    }


    /**
     * Same styling as OptionPickerUtil.ui, so a change to the picker look needs making in both
     * places.
     */
    private void ui(Context context, TimePicker timePicker) {
        TimeTitleBar topBar = new TimeTitleBar(timePicker.getRootLayout());
        timePicker.setTopBar(topBar);
        int xml_padding = Util.dip2px(context, 0);
        DefaultCenterDecoration centerDecoration = new DefaultCenterDecoration(context)
                .setLineColor(context.getResources().getColor(R.color.transparent))
                .setMargin(xml_padding, -xml_padding, xml_padding, -xml_padding)
                .setLineWidth(0)
                .setDrawable(Color.parseColor("#f8f8f8"));
        for (PickerView pickerView : timePicker.getPickerViews()) {
            pickerView.setColor(context.getResources().getColor(R.color.black_333333),
                    context.getResources().getColor(R.color.color_999999));
            pickerView.setTextSize(14, 16);
            pickerView.setCenterDecoration(centerDecoration);
        }
    }

    /**
     * Receives the date confirmed in whichever picker was opened last.
     */
    public interface ITimePickerViewCallback {
        void selectTiemPicker(Date date);
    }
}
