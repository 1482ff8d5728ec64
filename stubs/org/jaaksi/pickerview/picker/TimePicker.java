// Stand-in for the pickerview library (org.jaaksi.pickerview): a date and time picker. The type is a sum of
// TYPE_YEAR(1), TYPE_MONTH(2), TYPE_DAY(4), TYPE_HOUR(8), TYPE_MINUTE(16), each adding a wheel; minutes step
// by the minute offset; the picked time is kept within the range given to the builder.
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.adapter.WheelAdapter;
import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePicker extends BasePicker {

    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_DAY = 4;
    private static final int TYPE_HOUR = 8;
    private static final int TYPE_MINUTE = 16;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    private final int type;
    private final OnTimeSelectListener listener;
    private final long startMillis;
    private final long endMillis;
    private final int minuteOffset;
    private PickerView<Integer> year;
    private PickerView<Integer> month;
    private PickerView<Integer> day;
    private PickerView<Integer> hour;
    private PickerView<Integer> minute;

    @SuppressWarnings("unchecked")
    private TimePicker(Builder builder) {
        super(builder.context);
        this.type = builder.type;
        this.listener = builder.listener;
        this.startMillis = builder.startMillis;
        this.endMillis = builder.endMillis;
        this.minuteOffset = Math.max(1, builder.minuteOffset);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        if (startMillis > 0) {
            start.setTimeInMillis(startMillis);
        } else {
            start.add(Calendar.YEAR, -100);
        }
        if (endMillis > 0) {
            end.setTimeInMillis(endMillis);
        } else {
            end.add(Calendar.YEAR, 100);
        }
        if (has(TYPE_YEAR)) {
            year = addPickerView();
            year.setAdapter(range(start.get(Calendar.YEAR), end.get(Calendar.YEAR), 1));
        }
        // Months are always 1 to 12, and below days are always 1 to 31, whatever the range or the
        // month. The library instead limits each wheel to the range and gives the day wheel the
        // number of days in the chosen month.
        if (has(TYPE_MONTH)) {
            month = addPickerView();
            month.setAdapter(range(1, 12, 1));
        }
        if (has(TYPE_DAY)) {
            day = addPickerView();
            day.setAdapter(range(1, 31, 1));
        }
        if (has(TYPE_HOUR)) {
            hour = addPickerView();
            hour.setAdapter(range(0, 23, 1));
        }
        if (has(TYPE_MINUTE)) {
            minute = addPickerView();
            minute.setAdapter(range(0, 59, minuteOffset));
        }
    }

    private boolean has(int flag) {
        return (type & flag) != 0;
    }

    private static WheelAdapter<Integer> range(final int min, final int max, final int step) {
        return new WheelAdapter<Integer>() {
            @Override
            public int getItemSize() {
                return Math.max(0, (max - min) / step + 1);
            }

            @Override
            public Integer getItem(int index) {
                return min + index * step;
            }
        };
    }

    private static void select(PickerView<Integer> view, int value) {
        if (view == null) {
            return;
        }
        WheelAdapter<Integer> adapter = view.getAdapter();
        int best = 0;
        for (int i = 0; i < adapter.getItemSize(); i++) {
            if (adapter.getItem(i) <= value) {
                best = i;
            }
        }
        view.setSelectedPosition(best, false);
    }

    private static int value(PickerView<Integer> view, int fallback) {
        return view == null ? fallback : view.getAdapter().getItem(view.getSelectedPosition());
    }

    public void setSelectedDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        select(year, c.get(Calendar.YEAR));
        select(month, c.get(Calendar.MONTH) + 1);
        select(day, c.get(Calendar.DAY_OF_MONTH));
        select(hour, c.get(Calendar.HOUR_OF_DAY));
        select(minute, c.get(Calendar.MINUTE));
    }

    @Override
    void onConfirm() {
        Calendar base = Calendar.getInstance();
        if (startMillis > 0 && !has(TYPE_YEAR | TYPE_MONTH | TYPE_DAY)) {
            base.setTimeInMillis(startMillis);
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        int y = value(year, base.get(Calendar.YEAR));
        int m = value(month, base.get(Calendar.MONTH) + 1) - 1;
        c.set(y, m, 1);
        // Because the day wheel always offers 31 days, an impossible day is cut to the month's
        // last day here. Example: 31 with February of 2023 gives 28.
        int d = Math.min(value(day, base.get(Calendar.DAY_OF_MONTH)), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(y, m, d, value(hour, has(TYPE_HOUR) ? 0 : base.get(Calendar.HOUR_OF_DAY)),
                value(minute, has(TYPE_MINUTE) ? 0 : base.get(Calendar.MINUTE)));
        long picked = c.getTimeInMillis();
        // The range is only enforced here, by clamping the confirmed time to its ends, because the
        // wheels above still offer values outside it.
        if (startMillis > 0 && picked < startMillis) {
            picked = startMillis;
        }
        if (endMillis > 0 && picked > endMillis) {
            picked = endMillis;
        }
        if (listener != null) {
            listener.onTimeSelect(this, new Date(picked));
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long startMillis;
        private long endMillis;
        private int minuteOffset = 1;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long startMillis, long endMillis) {
            this.startMillis = startMillis;
            this.endMillis = endMillis;
            return this;
        }

        /** Minutes step by this many. */
        public Builder setTimeMinuteOffset(int offset) {
            this.minuteOffset = offset;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }
    }
}
