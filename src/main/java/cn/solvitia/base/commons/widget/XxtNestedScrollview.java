/*
 * Subclasses NestedScrollView without adding any behavior; its three constructors only pass their
 * arguments to the matching super constructors.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class XxtNestedScrollview extends NestedScrollView {

    public XxtNestedScrollview(Context context) {
        super(context);
    }

    public XxtNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XxtNestedScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
