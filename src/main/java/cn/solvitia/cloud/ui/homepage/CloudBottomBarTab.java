/*
 * A single bottom-bar tab: a frame holding a white relative layout with one centered label whose
 * text comes from a string resource id. Selection state drives the label's color and weight, and
 * the owning bar assigns each tab a position, with position 0 starting out selected.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.cloud.R;

public class CloudBottomBarTab extends FrameLayout {
    private TextView textView;
    private String tabName;
    private Context mContext;
    /**
     * Index within the owning bar; it stays -1 until setTabPosition is called.
     */
    private int mTabPosition = -1;

    public CloudBottomBarTab(Context context, int tabName) {
        this(context, null, tabName);
    }

    public CloudBottomBarTab(Context context, AttributeSet attr, int tabName) {
        this(context, attr, 0, tabName);
    }

    public CloudBottomBarTab(Context context, AttributeSet attr, int defStyleAttr, int tabName) {
        super(context, attr, defStyleAttr);
        init(context, tabName);
    }

    /**
     * The int parameter is a string resource id, resolved once here into the stored tab name; an
     * unknown id makes getString throw.
     */
    private void init(Context context, int tabName) {
        mContext = context;
        this.tabName = context.getResources().getString(tabName);
        // Reads the theme's borderless selectable-item background for touch feedback; the typed
        // array is recycled right after use, so it must not be read past that point.
        TypedArray ta = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless});
        setBackgroundDrawable(ta.getDrawable(0));
        ta.recycle();

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.setId(0x6f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, relativeLayout.getId());
        layoutParams.topMargin = DensityUtil.dip2px(context, 4);

        textView = new TextView(context);
        textView.setId(0x04);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The size is in dp units, so it does not follow the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(ContextCompat.getColor(context, R.color.stress_text));
        textView.setText(this.tabName);
        relativeLayout.addView(textView, layoutParams);

        addView(relativeLayout);
    }

    @Override
    public void setSelected(boolean selected) {
        // The base call runs first so the view's selected flag and drawable state update; then the
        // label switches between the two color resources, bold when selected and normal otherwise.
        super.setSelected(selected);
        if (selected) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.tab_selected));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.stress_text));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setTabPosition(int position) {
        this.mTabPosition = position;
        // Only the tab at position 0 selects itself, matching the bar's starting current position
        // of 0.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public String getTabName() {
        return tabName;
    }
}
