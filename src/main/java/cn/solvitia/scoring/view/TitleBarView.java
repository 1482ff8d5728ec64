/*
 * Lays out both children in code inside a RelativeLayout; callers set the title text and the back
 * action, and the bar does nothing by itself when back is tapped.
 */
package cn.solvitia.scoring.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar of the marking screens: a back button on the left and the title in the middle.
 */
public class TitleBarView extends RelativeLayout {

    private final TextView leftView;

    private final TextView titleView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp is both the bar's minimum height and the fixed height of each child, so both texts
        // sit vertically centred in the bar.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setBackgroundColor(Color.WHITE);

        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setTextColor(0xFF333333);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(padding, 0, padding, 0);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // The back text sits at the left edge, with 12dp padding on each side as its touch area.
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftView, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // One line only, so a long title does not grow past the 48dp height.
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        // The title is centred on the whole bar, not on the space beside the back text.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    /**
     * Until this is called, the back text has no listener.
     */
    public void setLeftClick(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
