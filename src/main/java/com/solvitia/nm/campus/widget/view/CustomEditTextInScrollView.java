/*
 * EditText that scrolls its own content inside a scrolling parent. While its text is taller than
 * the box, each touch asks the parent not to intercept. When the content reaches its top or
 * bottom, the parent may intercept again, and the rest of that gesture reaches this view as cancel
 * events. A new ACTION_DOWN clears the flag, so every gesture starts by scrolling the text.
 */
package com.solvitia.nm.campus.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * <pre>
 * desc    : 可放在滚动布局中自身内容可滑动的EditText
 * </pre>
 */
public class CustomEditTextInScrollView extends EditText {

    //内容高度超出控件高度的部分，即最大滚动距离
    private int mOffsetHeight;
    //是否已滚动到顶部或底部的标志
    private boolean mBottomFlag = false;

    public CustomEditTextInScrollView(Context context) {
        super(context);
        init();
    }

    public CustomEditTextInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEditTextInScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取实际高度大小，mOffsetHeight该变量与下面的判断是否滚动到底部有关
        int currentHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom();
        mOffsetHeight = currentHeight - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Reset on each new gesture so that an edge reached earlier does not block the next
            // drag.
            mBottomFlag = false;
        }
        // 当已经滑动到顶部或底部时
        if (mBottomFlag) {
            // 进行事件类型更改
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        //if not at bottom
        if (!mBottomFlag && mOffsetHeight > 0) {
            // Only done while there is something to scroll; if the text fits, mOffsetHeight is
            // zero or below and the parent keeps its normal handling.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The scroll offset t is 0 at the top and mOffsetHeight at the bottom, and reaching either
        // one hands the gesture back to the parent.
        if (t == mOffsetHeight || t == 0) {
            // 允许父布局拦截事件
            getParent().requestDisallowInterceptTouchEvent(false);
            // 设置滚动到顶部或底部的标志
            mBottomFlag = true;
        }
    }

}
