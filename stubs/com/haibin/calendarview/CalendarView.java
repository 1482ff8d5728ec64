// Stand-in for the CalendarView library (com.haibin.calendarview): a month calendar: weekday names over a grid of the shown
// month (or, when shrunk by its CalendarLayout, one week). Today is selected at first; a tap selects a day
// (OnCalendarSelectListener, isClick true); scrolling to another month or week, or to a given day, selects a day
// there (isClick false). Days outside the range set by setRange are not selected but reported as out of range.
// Days whose yyyyMMdd is a key of the scheme map carry that entry's scheme mark.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Here a LinearLayout holding one month grid and one week row; the library's CalendarView is a
 * FrameLayout that pages months and weeks in ViewPagers.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final int WEEK_START = 1;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar today;
    private Calendar selected;
    private Calendar minDate;
    private Calendar maxDate;
    private int shownYear;
    private int shownMonth;
    private boolean monthMode = true;
    private final Map<String, Calendar> schemes = new HashMap<>();

    private final MonthView monthView;
    private final WeekView weekView;
    private final GestureDetector swipeDetector;

    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;
    private OnViewChangeListener onViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        selected = today;
        shownYear = today.getYear();
        shownMonth = today.getMonth();

        LinearLayout weekBar = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (String name : WEEK_NAMES) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xFF666666);
            label.setPadding(0, pad, 0, pad);
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The cell views are fixed here; the library takes them from the month_view and week_view
        // attributes.
        monthView = new DefaultMonthView(context);
        monthView.calendarView = this;
        weekView = new DefaultWeekView(context);
        weekView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(weekView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        weekView.setVisibility(GONE);
        // Months and weeks change here only on a horizontal fling, without animation; the
        // library's ViewPagers follow the finger.
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                if (velocityX < 0) {
                    scrollToNext();
                } else {
                    scrollToPre();
                }
                return true;
            }
        });
        rebuild();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        swipeDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    // ---- days ----

    private Calendar day(int year, int month, int dayOfMonth) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, dayOfMonth);
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        calendar.setWeek(c.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        calendar.setLunar(LunarText.of(c));
        if (today != null) {
            calendar.setCurrentDay(calendar.equals(today));
        }
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private Calendar plusDays(Calendar calendar, int days) {
        return day(calendar.getYear(), calendar.getMonth(), calendar.getDay() + days);
    }

    private boolean inRange(Calendar calendar) {
        return (minDate == null || calendar.compareTo(minDate) >= 0) && (maxDate == null || calendar.compareTo(maxDate) <= 0);
    }

    /** Recomputes the cells of the month and of the week around the selected day. */
    private void rebuild() {
        List<Calendar> monthItems = new ArrayList<>();
        Calendar first = day(shownYear, shownMonth, 1);
        Calendar start = plusDays(first, -first.getWeek());
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        // Only the rows the month needs, from 4 to 6: for a 28-day month starting on Sunday, (0 +
        // 28 + 6) / 7 = 4. The library's default mode always shows six.
        int rows = (first.getWeek() + daysInMonth + 6) / 7;
        for (int i = 0; i < rows * 7; i++) {
            Calendar cell = plusDays(start, i);
            cell.setCurrentMonth(cell.getYear() == shownYear && cell.getMonth() == shownMonth);
            monthItems.add(cell);
        }
        monthView.items = monthItems;
        monthView.rows = rows;
        List<Calendar> weekItems = new ArrayList<>();
        Calendar weekStart = plusDays(selected, -selected.getWeek());
        for (int i = 0; i < 7; i++) {
            Calendar cell = plusDays(weekStart, i);
            cell.setCurrentMonth(cell.getYear() == selected.getYear() && cell.getMonth() == selected.getMonth());
            weekItems.add(cell);
        }
        weekView.items = weekItems;
        monthView.requestLayout();
        monthView.invalidate();
        weekView.invalidate();
    }

    private void select(Calendar calendar, boolean isClick) {
        if (!inRange(calendar)) {
            if (onCalendarSelectListener != null) {
                onCalendarSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        boolean monthChanged = calendar.getYear() != shownYear || calendar.getMonth() != shownMonth;
        selected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        rebuild();
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(selected, isClick);
        }
        if (monthChanged && onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(shownYear, shownMonth);
        }
    }

    void onDayClicked(Calendar calendar) {
        select(calendar, true);
    }

    // ---- public API ----

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
        if (listener != null && selected != null && inRange(selected)) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        onViewChangeListener = listener;
    }

    /** Only days from min to max (months 1-12) can be selected. */
    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minDate = day(minYear, minYearMonth, minYearDay);
        maxDate = day(maxYear, maxYearMonth, maxYearDay);
        if (!inRange(selected)) {
            Calendar clamped = selected.compareTo(minDate) < 0 ? minDate : maxDate;
            selected = day(clamped.getYear(), clamped.getMonth(), clamped.getDay());
            shownYear = selected.getYear();
            shownMonth = selected.getMonth();
        }
        rebuild();
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        rebuild();
    }

    public void clearSchemeDate() {
        schemes.clear();
        selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        rebuild();
    }

    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    public void scrollToCurrent() {
        select(today, false);
    }

    /** The next month (its first day, or today in the current month), or the next week when shrunk. */
    public void scrollToNext() {
        if (monthMode) {
            // Past the range, this reports the day as out of range; the library's month pages stop
            // at the range's ends.
            select(firstSelectable(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1), false);
        } else {
            select(plusDays(selected, 7), false);
        }
    }

    /** The previous month (its first day, or today in the current month), or the previous week when shrunk. */
    public void scrollToPre() {
        if (monthMode) {
            select(firstSelectable(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1), false);
        } else {
            select(plusDays(selected, -7), false);
        }
    }

    private Calendar firstSelectable(int year, int month) {
        if (year == today.getYear() && month == today.getMonth()) {
            return today;
        }
        Calendar first = day(year, month, 1);
        if (minDate != null && first.compareTo(minDate) < 0 && minDate.getYear() == year && minDate.getMonth() == month) {
            return minDate;
        }
        return first;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** The days of a selected range; single-day selection (this calendar's mode) has none. */
    public List<Calendar> getSelectCalendarRange() {
        return Collections.emptyList();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Month grid (true) or the selected day's week (false); used by CalendarLayout. */
    void setMonthMode(boolean monthMode) {
        if (this.monthMode == monthMode) {
            return;
        }
        this.monthMode = monthMode;
        monthView.setVisibility(monthMode ? VISIBLE : GONE);
        weekView.setVisibility(monthMode ? GONE : VISIBLE);
        rebuild();
        if (onViewChangeListener != null) {
            onViewChangeListener.onViewChange(monthMode);
        }
    }

    boolean isMonthMode() {
        return monthMode;
    }

    /** The plain month cells: a filled circle on the selected day, a dot for a scheme, the day and its lunar day. */
    private static final class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            DefaultCells.drawText(this, canvas, calendar, x, y, isSelected);
        }
    }

    private static final class DefaultWeekView extends WeekView {
        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            DefaultCells.drawText(this, canvas, calendar, x, 0, isSelected);
        }
    }

    private static final class DefaultCells {
        static void drawText(BaseView v, Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
            float cx = x + v.mItemWidth / 2f;
            float base = y + v.mTextBaseLine - v.mItemHeight / 10f;
            android.graphics.Paint text = isSelected ? v.mSelectTextPaint
                    : calendar.isCurrentDay() ? v.mCurDayTextPaint
                    : calendar.isCurrentMonth() ? v.mCurMonthTextPaint : v.mOtherMonthTextPaint;
            android.graphics.Paint lunar = isSelected ? v.mSelectedLunarTextPaint
                    : calendar.isCurrentDay() ? v.mCurDayLunarTextPaint
                    : calendar.isCurrentMonth() ? v.mCurMonthLunarTextPaint : v.mOtherMonthLunarTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), cx, base, text);
            canvas.drawText(calendar.getLunar(), cx, base + v.mItemHeight / 4f, lunar);
        }
    }
}
