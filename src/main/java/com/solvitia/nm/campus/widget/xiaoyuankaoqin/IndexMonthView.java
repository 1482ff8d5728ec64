/*
 * Draws each day cell of a month grid for the haibin CalendarView library. The selected day gets a
 * filled rectangle inset by mPadding. A day with a scheme gets a small dot in the scheme's color
 * near the cell bottom. Every day gets its number with its lunar text below it. Pixel sizes are
 * converted from dp once in the constructor. Cell size, text baseline and the text paints come
 * from the library's inherited fields.
 */
package com.solvitia.nm.campus.widget.xiaoyuankaoqin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {

    private Paint mSchemeBasicPaint = new Paint();
    private int mPadding;
    private int mH;
    private int mW;


    public IndexMonthView(Context context) {
        super(context);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The rectangle is inset by mPadding on every side: at density 2, padding is 8px, so a
        // 100px-wide cell fills x+8 to x+92.
        canvas.drawRect(x + mPadding, mPadding + y,
                x + mItemWidth - mPadding, y + mItemHeight - mPadding, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // The dot is centered horizontally and placed 2*mH+mPadding above the cell bottom, for
        // example 16px at density 2. Its radius is a fixed 6px and is not scaled by density.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mH * 2 - mPadding , 6, mSchemeBasicPaint);

    }




    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // The day number is lifted by a sixth of the cell height so it sits above the lunar line,
        // which is drawn a tenth of the height below the baseline.
        int cy = y - mItemHeight / 6;
        if (hasScheme) {

            // Only current-month scheme days differ from the other branch, using mSchemeTextPaint.
            // The current day and other-month days get the same paints in both branches.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, y + mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
        } else {

            canvas.drawText(String.valueOf(calendar.getDay()), cx, cy + mTextBaseLine,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            // In this branch the current day's lunar text keeps the month paint rather than
            // mCurDayLunarTextPaint.
            canvas.drawText(calendar.getLunar(), cx, y + mTextBaseLine + mItemHeight / 10
                    , mCurMonthLunarTextPaint);

        }

    }


    private static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel: 4dp at density 2.625 is 10.5, plus 0.5 gives 11.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }



}
