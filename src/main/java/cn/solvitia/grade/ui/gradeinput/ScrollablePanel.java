/*
 * Exposes the gradenew score grid under this package. Each constructor passes its arguments
 * unchanged to the matching parent constructor, so construction and behavior are the same.
 */
package cn.solvitia.grade.ui.gradeinput;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 成绩录入表格：与 cn.solvitia.gradenew 的 ScrollablePanel 相同，成绩录入页以本包的名字引用它。
 */
public class ScrollablePanel extends cn.solvitia.gradenew.ui.gradeinput.ScrollablePanel {

    public ScrollablePanel(Context context) {
        super(context);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
