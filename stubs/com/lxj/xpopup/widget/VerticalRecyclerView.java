// Stand-in for the XPopup library (com.lxj.xpopup): a RecyclerView with a vertical LinearLayoutManager and a thin divider between rows.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.R;

public class VerticalRecyclerView extends RecyclerView {

    private DividerItemDecoration divider;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    /** Puts a one-pixel divider between rows, dark or light; a second call replaces the first. */
    public void setupDivider(boolean isDark) {
        // Removing the earlier divider keeps a second call from doubling the lines, while XPopup's
        // own setupDivider adds another decoration on each call.
        if (divider != null) {
            removeItemDecoration(divider);
        }
        divider = new DividerItemDecoration(getContext(), RecyclerView.VERTICAL);
        ColorDrawable line = new ColorDrawable(getResources().getColor(
                isDark ? R.color._xpopup_list_dark_divider : R.color._xpopup_list_divider));
        int height = Math.max(1, (int) (0.5f * getResources().getDisplayMetrics().density));
        line.setBounds(0, 0, 1, height);
        divider.setDrawable(new android.graphics.drawable.InsetDrawable(line, 0) {
            @Override
            public int getIntrinsicHeight() {
                return height;
            }
        });
        addItemDecoration(divider);
    }
}
