/*
 * Adds a gap below every item of a RecyclerView.
 */
package com.solvitia.nm.campus.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 日历打卡记录列表：每项下方留 8dp 间距
 */
public class SpaceLineCalendarDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceLineCalendarDecoration(Context context) {
        // Truncated to whole pixels: at density 2.75, 8 × 2.75 = 22.
        space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom is offset, so the last item gets the gap as well.
        outRect.set(0, 0, 0, space);
    }
}
