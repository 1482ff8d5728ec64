/*
 * A LinearLayoutManager whose two requestChildRectangleOnScreen overrides both return false. A
 * child that asks to be brought fully on screen, such as a row gaining focus, therefore never
 * makes the list scroll; layout is otherwise unchanged.
 */
package cn.solvitia.gradenew.ui.gradeinput;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/***
 * 继承LinearLayoutManager 改写方法 屏蔽滑动时自动获取焦点效果
 */
public class FoucsLinearLayoutManager extends LinearLayoutManager {


    public FoucsLinearLayoutManager(Context context) {
        super(context);
    }

    public FoucsLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FoucsLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false reports that no scroll was performed, so the parent RecyclerView keeps its
     * current offset.
     */
    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate) {
        return false;
    }

    /**
     * The overload that also takes focusedChildVisible is overridden too, so neither entry point
     * can scroll the list.
     */
    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }
}
