/*
 * Adds no behaviour of its own. Both constructors forward to the base ExpandTextView, which builds
 * the views and handles folding.
 */
package cn.solvitia.circlenew.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可展开的正文：与 cn.solvitia.circle 的 ExpandTextView 相同，新班级圈的布局以本包的名字引用它。
 */
public class ExpandTextView extends cn.solvitia.circle.widget.ExpandTextView {

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
