/*
 * Draws each day cell for the haibin CalendarView month page. It draws a circle behind the
 * selected day, a green ring and the text "今" for today, and a small dot near the bottom of days
 * that have a scheme. onPreviewHook computes the circle radius from the cell size before cells are
 * drawn, and the three draw hooks read that radius. mPointPaint is shared by onDrawScheme and
 * onDrawText, and each draw sets its color first, because an earlier cell may have left it white
 * or orange.
 */
package com.solvitia.campus.widget.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

/**
 * 此类必须为public
 */
class AttendMonthView(context: Context) : MonthView(context) {
    /**
     * Radius for the selection circle and the today ring. It stays 0 until onPreviewHook runs.
     */
    var mRadius = 0
    val mPointPaint: Paint = Paint();
    val mCurrentDayPaint: Paint = Paint();
    val TEXT_SIZE = 14
    var mPointRadius = 0f
    var mPadding = 0

    init {
        // With density 2, 2dp becomes a 4px dot radius and 3dp becomes 6px of padding.
        mPointRadius = dipToPx(context, 2f).toFloat()
        mPadding = dipToPx(getContext(), 3f)

        /**
         * 标记的圆点
         */
        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.parseColor("#FF4AD975"));

        /**
         * 当天的圆环
         */
        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.STROKE);
        mCurrentDayPaint.setStrokeWidth(4f);
        mCurrentDayPaint.setColor(Color.parseColor("#FF4AD975"));
    }


    override fun onPreviewHook() {
        // Integer math divides before it multiplies. For a 100x80 cell, min is 80, 80 / 5 = 16,
        // and 16 * 2 gives a radius of 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar?,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {

        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(), (y + mItemHeight / 2).toFloat(),
            mRadius.toFloat(), mSelectedPaint
        );
        return false;
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int) {
        if (isSelected(calendar)) {
            mPointPaint.setColor(Color.WHITE);
        } else {
            mPointPaint.setColor(Color.parseColor("#FFFCA161"));
        }
        // The dot sits three paddings above the cell's bottom edge. With 6px padding that is 18px
        // up.
        canvas.drawCircle(
            (x + mItemWidth / 2).toFloat(),
            (y + mItemHeight - mPadding * 3).toFloat(),
            mPointRadius,
            mPointPaint
        )
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean, isSelected: Boolean
    ) {
        val baseLine = mTextBaseLine + y;
        val cx = x + mItemWidth / 2;
        val cy = y + mItemHeight / 2
        val top = mItemHeight / 6

        // Today shows "今" in place of its day number.
        var text = if (calendar.isCurrentDay) "今" else calendar.day.toString()
        // The ring appears only when today is not selected, so it never overlaps the selection
        // circle.
        if (calendar.isCurrentDay && !isSelected) {
            canvas.drawCircle(
                cx.toFloat(),
                cy.toFloat(),
                mRadius.toFloat(),
                mCurrentDayPaint
            )
        }
        // A selected day with a scheme gets its dot here in white, so it shows against the
        // selection circle.
        if (isSelected && hasScheme) {
            mPointPaint.setColor(Color.WHITE);
            canvas.drawCircle(
                (x + mItemWidth / 2).toFloat(),
                (y + mItemHeight - mPadding * 3).toFloat(),
                mPointRadius,
                mPointPaint
            )
        }

        // Paint priority is selected first, then scheme, then plain. In the last two branches,
        // today's paint wins over current-month and other-month paints.
        if (isSelected) {
            canvas.drawText(
                text,
                cx.toFloat(),
                baseLine,
                mSelectTextPaint
            );
        } else if (hasScheme) {
            canvas.drawText(
                text,
                cx.toFloat(), baseLine,
                if (calendar.isCurrentDay) mCurDayTextPaint else
                    if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint
            )
        } else {
            canvas.drawText(
                text,cx.toFloat(),
                baseLine,
                if (calendar.isCurrentDay) mCurDayTextPaint else
                    if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint
            );
        }
    }

    override fun onLoopStart(x: Int, y: Int) {

    }

    /**
     * Converts dp to px and rounds to the nearest pixel. For 2dp at density 1.5, 3.0 + 0.5 = 3.5,
     * which truncates to 3.
     */
    fun dipToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt();
    }
}
