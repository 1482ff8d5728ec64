/*
 * Same week header behavior as AttendWeekBar, but it inflates the black-text layout on a white
 * background. The selected date's column is highlighted, and mPreSelectedIndex tracks it so the
 * next selection can clear it. Columns are relabeled when the first weekday changes.
 */
package com.solvitia.campus.widget.calendar

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekBar
import com.solvitia.nm.campus.R

class AttendWeekBarWhite(context: Context) : WeekBar(context) {
    private var mPreSelectedIndex = 0

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.widget_layout_attend_week_bar_black_text, this, true)
        setBackgroundResource(R.color.white)
    }

    override fun onDateSelected(calendar: Calendar?, weekStart: Int, isClick: Boolean) {
        // Deselects the previously highlighted column before selecting the new one, so one column
        // stays highlighted.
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
     * Rotates the column index by week start. Value 1 keeps it. Value 2 moves it up, so column 6
     * wraps to 0. Other values move it down, so column 0 wraps to 6. A 7-entry array is assumed.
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
