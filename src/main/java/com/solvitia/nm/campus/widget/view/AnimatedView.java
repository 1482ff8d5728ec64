/*
 * A plain View moved sideways by setXFactor, which sets translationX to target times xFactor minus
 * the view's width.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.view.View;

/**
 * 加载框中的一个进度点：xFactor 从 0 到 1 时，点从容器左侧移到 target 像素处
 */
public class AnimatedView extends View {

    private int target;
    private float xFactor;

    public AnimatedView(Context context) {
        super(context);
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public float getXFactor() {
        return xFactor;
    }

    /**
     * 供属性动画 "xFactor" 调用；为负值时点停在可见区域之外
     */
    public void setXFactor(float xFactor) {
        this.xFactor = xFactor;
        // With target 300 and width 20, xFactor 0 gives -20, which puts the view one width to the
        // left, and 1 gives 280.
        setTranslationX(target * xFactor - getWidth());
    }
}
