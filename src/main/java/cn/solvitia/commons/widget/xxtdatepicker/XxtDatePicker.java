/*
 * Wraps a Dialog holding five NumberPicker wheels. The constructor hides wheels by type, sets
 * fixed ranges and wires the buttons, and showDefault loads showDate into the wheels before
 * showing the dialog. Year and month changes recompute the day range, and confirm builds a Date
 * from the wheels in getPickedDate. The confirmed flag, reset on every show, keeps a confirm from
 * also reporting a cancel.
 */
package cn.solvitia.commons.widget.xxtdatepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.solvitia.commons.R;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 底部弹出的日期时间选择框：标题、取消和确定按钮，按 Type 显示年月日时分、年月日或时分的滚轮。
 * 确定时回调所选时间，取消(按钮、返回键或点外部)时回调 onCancel。
 */
public class XxtDatePicker {

    public interface OnConfirmClickListener {
        void onConfirm(Date date);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    private final Dialog dialog;
    private final TimePickerView.Type type;
    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    private final NumberPicker npHour;
    private final NumberPicker npMinute;
    private Date showDate = new Date();
    /**
     * Set on confirm before the dismiss, and read by the cancel listener.
     */
    private boolean confirmed;

    public XxtDatePicker(Context context, String title, String cancelText, String confirmText, TimePickerView.Type type,
                         final OnConfirmClickListener onConfirmClickListener, final OnCancelClickListener onCancelClickListener) {
        this.type = type;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(context).inflate(R.layout.view_xxt_date_picker, null);
        ((TextView) root.findViewById(R.id.tv_xxt_date_picker_title)).setText(title);
        TextView tvCancel = root.findViewById(R.id.tv_xxt_date_picker_cancel);
        TextView tvConfirm = root.findViewById(R.id.tv_xxt_date_picker_confirm);
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
        npYear = root.findViewById(R.id.np_xxt_date_picker_year);
        npMonth = root.findViewById(R.id.np_xxt_date_picker_month);
        npDay = root.findViewById(R.id.np_xxt_date_picker_day);
        npHour = root.findViewById(R.id.np_xxt_date_picker_hour);
        npMinute = root.findViewById(R.id.np_xxt_date_picker_minute);
        // HOURS_MINS hides the date wheels and YEAR_MONTH_DAY hides the time wheels; any other
        // type shows all five.
        boolean showDate = type != TimePickerView.Type.HOURS_MINS;
        boolean showTime = type != TimePickerView.Type.YEAR_MONTH_DAY;
        npYear.setVisibility(showDate ? View.VISIBLE : View.GONE);
        npMonth.setVisibility(showDate ? View.VISIBLE : View.GONE);
        npDay.setVisibility(showDate ? View.VISIBLE : View.GONE);
        npHour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        npMinute.setVisibility(showTime ? View.VISIBLE : View.GONE);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years span from the current year minus 50 to the current year plus 50, fixed at
        // construction.
        npYear.setMinValue(year - 50);
        npYear.setMaxValue(year + 50);
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        // The day maximum is left to updateDayRange, which sets it from the chosen year and month.
        npDay.setMinValue(1);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        // Only year and month change the number of days; a smaller maximum pulls a higher day
        // down, so day 31 becomes 30 when the month turns to 4.
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDayRange();
        npYear.setOnValueChangedListener(dayRange);
        npMonth.setOnValueChangedListener(dayRange);

        // cancel, unlike dismiss, triggers the OnCancelListener, so this button reports the same
        // way as the back key or an outside tap.
        tvCancel.setOnClickListener(v -> dialog.cancel());
        tvConfirm.setOnClickListener(v -> {
            confirmed = true;
            // Confirming dismisses rather than cancels, so the cancel listener does not run, and
            // confirmed is set first as a second guard.
            dialog.dismiss();
            if (onConfirmClickListener != null) {
                onConfirmClickListener.onConfirm(getPickedDate());
            }
        });
        dialog.setOnCancelListener(d -> {
            if (!confirmed && onCancelClickListener != null) {
                onCancelClickListener.onCancel();
            }
        });
        dialog.setContentView(root);
        // A transparent background, bottom gravity and full width make the dialog sit as a sheet
        // along the bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 打开时滚轮所在的时间；不设置时为当前时间。
     */
    public XxtDatePicker setShowDate(Date date) {
        // A null date keeps the previous value.
        if (date != null) {
            this.showDate = date;
        }
        return this;
    }

    /**
     * Widens the year range when showDate lies outside it, so setValue doesn't clamp the year.
     */
    public void showDefault() {
        Calendar c = Calendar.getInstance();
        c.setTime(showDate);
        int year = c.get(Calendar.YEAR);
        npYear.setMinValue(Math.min(npYear.getMinValue(), year));
        npYear.setMaxValue(Math.max(npYear.getMaxValue(), year));
        npYear.setValue(year);
        npMonth.setValue(c.get(Calendar.MONTH) + 1);
        // setValue doesn't fire the change listener, so the day range is refreshed by hand before
        // the day is set; otherwise a maximum left from an earlier month could clamp 31 to 28.
        updateDayRange();
        npDay.setValue(c.get(Calendar.DAY_OF_MONTH));
        npHour.setValue(c.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(c.get(Calendar.MINUTE));
        // Reset so a confirm from an earlier showing doesn't suppress a later cancel.
        confirmed = false;
        dialog.show();
    }

    /**
     * Uses the 1st of the chosen month to ask Calendar for its length, shifting the month by one
     * because Calendar months start at 0; month 2 gives 29 in a leap year and 28 otherwise.
     */
    private void updateDayRange() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        npDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * clear zeroes every field not set below, so seconds and milliseconds are always 0.
     */
    private Date getPickedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // HOURS_MINS takes year, month and day from showDate, since those wheels are hidden.
        if (type == TimePickerView.Type.HOURS_MINS) {
            Calendar base = Calendar.getInstance();
            base.setTime(showDate);
            c.set(base.get(Calendar.YEAR), base.get(Calendar.MONTH), base.get(Calendar.DAY_OF_MONTH),
                    npHour.getValue(), npMinute.getValue());
        } else if (type == TimePickerView.Type.YEAR_MONTH_DAY) {
            // Date-only picks give midnight of the chosen day.
            c.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue());
        } else {
            c.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue(), npHour.getValue(), npMinute.getValue());
        }
        return c.getTime();
    }
}
