/*
 * A NumberPicker subclass that only forwards its two constructors and changes no behaviour.
 */
package com.solvitia.nm.campus.widget.view.timehandler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 起止时间选择中的滚轮
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
