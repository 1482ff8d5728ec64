/*
 * Progress bar forced into indeterminate mode after the XML is read, so it spins continuously
 * instead of showing a fraction.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 旋转的加载指示（如消息发送中）
 */
public class SpinView extends ProgressBar {

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
