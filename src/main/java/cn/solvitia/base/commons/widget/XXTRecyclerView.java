/*
 * RecyclerView with nested scrolling turned off, so inside a scrolling parent the parent takes the
 * scroll gestures.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在滚动布局中使用的 RecyclerView：不参与嵌套滚动，由外层滚动
 */
public class XXTRecyclerView extends RecyclerView {

    /**
     * The shorter constructors delegate to the three-argument one, so the setting applies
     * whichever is used.
     */
    public XXTRecyclerView(Context context) {
        this(context, null);
    }

    public XXTRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XXTRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
