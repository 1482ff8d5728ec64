/*
 * Makes an ExpandableListView measure as tall as the rows it currently shows, by swapping the
 * incoming height spec for a very large AT_MOST one in onMeasure.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌在滚动布局中的可展开列表：按全部内容的高度显示
 */
public class XExpendListView extends ExpandableListView {

    public XExpendListView(Context context) {
        super(context);
    }

    public XExpendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passes through; the height limit 536870911 fits the size bits MeasureSpec
        // leaves beside its two mode bits, and under AT_MOST the list sums its rows' heights
        // instead of filling the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
