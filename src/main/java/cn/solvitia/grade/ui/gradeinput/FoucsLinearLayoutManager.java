/*
 * A LinearLayoutManager that turns down every request from a child to bring a rectangle into view,
 * so a child taking focus or asking to be shown does not scroll the RecyclerView on its own.
 */
package cn.solvitia.grade.ui.gradeinput;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FoucsLinearLayoutManager extends LinearLayoutManager {

    public FoucsLinearLayoutManager(Context context) {
        super(context);
    }

    public FoucsLinearLayoutManager(Context context,int orientation,boolean reverseLayout) {
        super(context,orientation,reverseLayout);
    }

    public FoucsLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 子视图请求显示区域时不自动滚动
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    /**
     * Both overloads return false, so whichever one RecyclerView calls, the answer is that no
     * scrolling took place.
     */
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate) {
        return false;
    }


}
