/*
 * Draws one week row of the calendar: a circle behind the selected day, an outlined ring around
 * today when it is not selected, and a small dot under days that have a scheme. onPreviewHook
 * sizes the circles from the cell size, and the per-day hooks onDrawSelected, onDrawScheme and
 * onDrawText each compute their cell centre from the x offset passed in. mPointPaint is shared
 * between onDrawScheme and onDrawText, so each sets its colour right before drawing.
 */
package com.solvitia.campus.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

class AttendWeekView(context: Context): WeekView(context) {
    /**
     * Circle radius for the selected and today rings, set in onPreviewHook from the current cell
     * size.
     */
    private var mRadius = 0
    private val mPointPaint = Paint()
    private val mCurrentDayPaint = Paint()
    /**
     * Dot radius and padding are converted from dp once here, so they do not track later density
     * changes.
     */
    private var mPointRadius = 0f
    private var mPadding = 0

    init {
        mPointRadius = dipToPx(context, 2f).toFloat()
        mPadding = dipToPx(this.context, 3f)

        mCurrentDayPaint.isAntiAlias = true
        mCurrentDayPaint.style = Paint.Style.STROKE
        mCurrentDayPaint.strokeWidth = 4f
        mCurrentDayPaint.color = -0xb5268b

        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = Color.parseColor("#FF4AD975")
    }

    override fun onPreviewHook() {
        // Integer division runs before the multiply, so a 100x79 cell gives 79/5*2 = 15*2 = 30,
        // not 31.6.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
        mSchemePaint.style = Paint.Style.STROKE
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar?,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (mItemHeight / 2).toFloat(), mRadius.toFloat(), mSelectedPaint
        )
        return false
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int) {
        // The dot is white on a selected day so it shows on the selected circle; any other day
        // gets the orange colour, reset on every call because the paint is shared.
        if (isSelected(calendar)) {
            mPointPaint.color = Color.WHITE
        } else {
            mPointPaint.color = Color.parseColor("#FFFCA161")
        }
        // The dot sits 3 paddings above the cell bottom; at density 2 the padding is 6 px, so an
        // 80 px cell puts it at y = 62.
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (mItemHeight - mPadding  *3).toFloat(), mPointRadius, mPointPaint
        )
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        val baselineY = mTextBaseLine
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        // Today is labelled "今" instead of its day number.
        val day = if (calendar.isCurrentDay) "今" else calendar.day.toString()

        // The ring is skipped when today is selected, since onDrawSelected already fills a circle
        // of the same radius there.
        if (calendar.isCurrentDay && !isSelected) {
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadius.toFloat(), mCurrentDayPaint)
        }

        // Repaints the white dot for a selected day that has a scheme.
        if (isSelected && hasScheme) {
            mPointPaint.color = Color.WHITE
            canvas.drawCircle(
                (x + mItemWidth / 2).toFloat(),
                (mItemHeight - mPadding * 3).toFloat(), mPointRadius, mPointPaint
            )
        }
        // Paint choice: a selected day uses the select paint; otherwise today uses the current-day
        // paint, and other days use the scheme paint or the month paint depending on hasScheme.
        if (isSelected) {
            canvas.drawText(
                day,
                cx.toFloat(),
                baselineY,
                mSelectTextPaint
            )
        } else
            if (hasScheme) {
                canvas.drawText(
                    day,
                    cx.toFloat(),
                    baselineY,
                    if (calendar.isCurrentDay) mCurDayTextPaint else mSchemeTextPaint
                )
            } else {
                canvas.drawText(
                    day,
                    cx.toFloat(),
                    baselineY,
                    if (calendar.isCurrentDay) mCurDayTextPaint else mCurMonthTextPaint
                )
            }
    }

    private fun dipToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.75 is 8.25 +
        // 0.5 = 8.75, which becomes 8.
        return (dpValue * scale + 0.5f).toInt()
    }
}
