/*
 * Reserves a thin strip under each list item in getItemOffsets and paints it light grey in onDraw,
 * so both must use the same lineHeight.
 */
package com.solvitia.nm.campus.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间 1dp 的浅灰分隔线
 */
public class SpaceLineDecoration extends RecyclerView.ItemDecoration {

    private final int lineHeight;
    private final Paint paint = new Paint();

    public SpaceLineDecoration(Context context) {
        // Density is truncated and kept at least 1, e.g. 0.75 gives 1 pixel and 2.75 gives 2
        // pixels.
        lineHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#EFEFF4"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, lineHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn only for children currently attached, from each child's bottom edge down into
            // the space reserved by getItemOffsets.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + lineHeight, paint);
        }
    }
}
