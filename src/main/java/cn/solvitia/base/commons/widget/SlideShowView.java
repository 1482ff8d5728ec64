/*
 * FrameLayout container that adds nothing beyond the XML constructor; children are laid out as in
 * any FrameLayout.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 轮播广告位的容器
 */
public class SlideShowView extends FrameLayout {

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
