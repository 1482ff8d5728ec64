/*
 * Subclass that adds no behaviour of its own. Both constructors pass their arguments straight to
 * the base class in cn.solvitia.circle.widget, which does all the touch handling.
 */
package cn.solvitia.circlenew.widget;

import android.content.Context;

/**
 * 可点击文字的触摸处理：与 cn.solvitia.circle 的 CircleMovementMethod 相同，新班级圈以本包的名字引用它。
 */
public class CircleMovementMethod extends cn.solvitia.circle.widget.CircleMovementMethod {

    public CircleMovementMethod(int clickableSpanTextColor, int clickableSpanBgColor) {
        super(clickableSpanTextColor, clickableSpanBgColor);
    }

    public CircleMovementMethod(Context context, int clickableSpanBgColor) {
        super(context, clickableSpanBgColor);
    }
}
