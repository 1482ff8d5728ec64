/*
 * Week header for the calendar with a gray-style background. It inflates a layout whose children
 * are TextViews, one per weekday column. The column of the selected date is highlighted, and
 * mPreSelectedIndex remembers it so the next selection can clear it. A change of first weekday
 * relabels every column.
 */
package com.solvitia.campus.widget.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.solvitia.nm.campus.R

class AttendWeekBar(context: Context) : WeekBar(context) {
    private var mPreSelectedIndex = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_layout_attend_week_bar, this, true)
        setBackgroundResource(R.drawable.shape_widget_week_bar_bg)
    }

    override fun onDateSelected(calendar: Calendar?, weekStart: Int, isClick: Boolean) {
        // Clearing the previous column first keeps only one column selected.
        getChildAt(mPreSelectedIndex).isSelected = false
        val viewIndexByCalendar =
            getViewIndexByCalendar(calendar, weekStart)
        getChildAt(viewIndexByCalendar).isSelected = true
        mPreSelectedIndex = viewIndexByCalendar
    }

    override fun onWeekStartChange(weekStart: Int) {
        val count = childCount
        for (i in 0 until count) {
            (getChildAt(i) as TextView).text = getWeekString(i, weekStart)
        }
    }

    /**
     * Maps a column to a label for the week start value. With 1 the column is used as is. With 2
     * the index shifts up, so column 0 takes entry 1 and column 6 wraps to 0. Any other value
     * shifts down, so column 0 wraps to entry 6. The string array needs seven entries.
     */
    private fun getWeekString(index: Int, weekStart: Int): String {
        val weeks =
            context.resources.getStringArray(R.array.chinese_week_string_array)
        if (weekStart == 1) {
            return weeks[index]
        } else if (weekStart == 2) {
            val adjustIndex = if (index == 6) 0 else index + 1
            return weeks[adjustIndex]
        }
        val adjustIndex = if (index == 0) 6 else index - 1
        return weeks[adjustIndex]
    }
}
