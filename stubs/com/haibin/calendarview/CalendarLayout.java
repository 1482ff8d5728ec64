// Stand-in for the CalendarView library (com.haibin.calendarview): the container that expands its CalendarView to the whole
// month or shrinks it to the selected day's week. The CalendarView is looked for inside the layout, else beside it.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    private boolean onlyWeekView;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        CalendarView inside = find(this);
        if (inside != null) {
            return inside;
        }
        ViewParent parent = getParent();
        return parent instanceof ViewGroup ? find((ViewGroup) parent) : null;
    }

    private static CalendarView find(View view) {
        if (view instanceof CalendarView) {
            return (CalendarView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CalendarView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public boolean expand() {
        CalendarView view = calendarView();
        if (view == null || onlyWeekView) {
            return false;
        }
        view.setMonthMode(true);
        return true;
    }

    public boolean shrink() {
        CalendarView view = calendarView();
        if (view == null) {
            return false;
        }
        view.setMonthMode(false);
        return true;
    }

    public boolean isExpand() {
        CalendarView view = calendarView();
        return view != null && view.isMonthMode();
    }

    /** Shows only the week, and expand() no longer opens the month. */
    public void setModeOnlyWeekView() {
        onlyWeekView = true;
        shrink();
    }

    /** Allows both the month and the week again. */
    public void setModeBothMonthWeekView() {
        onlyWeekView = false;
    }
}
