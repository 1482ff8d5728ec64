/*
 * A LinearLayout that fills itself with the score_empty_view layout, whichever of its three
 * constructors creates it.
 */
package cn.solvitia.scoring.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import cn.solvitia.scoring.R;

public class ItemEmptyView extends LinearLayout {

    public ItemEmptyView(Context context) {
        super(context);
        initView(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root with attach set to true adds the inflated views directly as
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.score_empty_view, this, true);
    }
}
