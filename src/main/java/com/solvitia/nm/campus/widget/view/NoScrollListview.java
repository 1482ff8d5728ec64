/*
 * Makes a ListView grow to the full height of all its rows by replacing the height constraint in
 * onMeasure, so an enclosing scroll container does the scrolling instead of the list.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在滚动布局中的 ListView：按全部内容的高度显示，自身不滚动
 */
public class NoScrollListview extends ListView {

    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the rest;
        // MAX_VALUE >> 2 is 536870911, which fits there. Given AT_MOST, ListView measures its rows
        // and takes their summed height, so three 50px rows report 150px whatever the parent
        // offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
