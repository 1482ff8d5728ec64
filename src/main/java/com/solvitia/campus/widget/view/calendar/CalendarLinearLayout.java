/*
 * Both constructors force VERTICAL after super has read the XML attributes, so an orientation set
 * in XML is overridden.
 */
package com.solvitia.campus.widget.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 日历下方的内容区（日历收起、展开时随之移动），子控件纵向排列
 */
public class CalendarLinearLayout extends LinearLayout {

    public CalendarLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
