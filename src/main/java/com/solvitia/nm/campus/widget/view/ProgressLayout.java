/*
 * A FrameLayout that changes no layout and only reports a fixed spot count of five through
 * getSpotsCount; it adds no children itself.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 加载框中放置进度点的容器，点由 SpotsDialog 按 getSpotsCount() 个数加入
 */
public class ProgressLayout extends FrameLayout {

    private static final int SPOTS_COUNT = 5;

    public ProgressLayout(Context context) {
        super(context);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getSpotsCount() {
        return SPOTS_COUNT;
    }
}
