/*
 * Vertical bottom bar: a 1-pixel divider above a horizontal row of equally weighted
 * CloudBottomBarTab views. addItem wires each tab's click into one handler that compares the tab's
 * stored position with mCurrentPosition, fires the listener callbacks and moves the selected flag.
 * Since only addItem adds children to the row, a tab's position equals its child index. The
 * current position survives recreation through SavedState, and hide and show slide the whole bar
 * by its own height, waiting for the first layout while the height is still 0.
 */
package cn.solvitia.cloud.ui.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import cn.solvitia.cloud.R;

/**
 * 主页底部导航栏
 */

public class CloudHomeBottomBar extends LinearLayout {
    private LinearLayout mTabLayout;
    private LinearLayout.LayoutParams mTabParams;
    private OnTabSelectedListener mListener;
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Requested visibility; it changes as soon as toggle runs, even when the slide itself is
     * deferred until the first draw.
     */
    private boolean mVisible = true;
    private static final int TRANSLATE_DURATION_MILLIS = 400;
    /**
     * Index of the selected tab; it starts at 0, which is why the tab added at position 0 selects
     * itself.
     */
    private int mCurrentPosition = 0;

    public CloudHomeBottomBar(Context context) {
        this(context, null);
    }

    public CloudHomeBottomBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CloudHomeBottomBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        setOrientation(VERTICAL);

        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.normal_divider_line));

        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mTabLayout = new LinearLayout(context);
        mTabLayout.setId(0x6f);
        mTabLayout.setBackgroundColor(Color.WHITE);
        mTabLayout.setOrientation(HORIZONTAL);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // One shared params object with width 0 and weight 1 gives each tab an equal share of the
        // row, e.g. four tabs in a 1080 px row get 270 px each.
        mTabParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        mTabParams.weight = 1;
    }

    public CloudHomeBottomBar addItem(final CloudBottomBarTab tab) {
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click changes nothing, not even which tab is selected.
                if (mListener == null)
                    return;
                int cpos = tab.getTabPosition();
                // Example: with tab 0 current and tab 2 clicked, onTabSelected(2, name, 0) runs
                // first, then tab 2 is selected, onTabUnselected(0) runs, child 0 is cleared and
                // mCurrentPosition becomes 2.
                if (mCurrentPosition == cpos) {
                    mListener.onTabReselected(cpos);
                } else {
                    mListener.onTabSelected(cpos, tab.getTabName(), mCurrentPosition);
                    tab.setSelected(true);
                    mListener.onTabUnselected(mCurrentPosition);
                    mTabLayout.getChildAt(mCurrentPosition).setSelected(false);
                    mCurrentPosition = cpos;
                }
            }
        });
        // The position is the child count before adding, so tabs are numbered 0, 1, 2 in the order
        // they are added.
        tab.setTabPosition(mTabLayout.getChildCount());
        tab.setLayoutParams(mTabParams);
        mTabLayout.addView(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    public void setCurrentItem(final int position) {
        // The click runs from the row's message queue after the current work finishes;
        // performClick goes through the handler above, so the listener is notified, and a position
        // equal to the current one reports a reselect.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout.getChildAt(position).performClick();
            }
        });
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState, mCurrentPosition);
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        final CloudHomeBottomBar.SavedState ss = (CloudHomeBottomBar.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        // When the restored index differs, the selected flag moves from the current tab to the
        // saved one, so the tabs must already be added; the listener is not notified.
        if (mCurrentPosition != ss.position) {
            mTabLayout.getChildAt(mCurrentPosition).setSelected(false);
            mTabLayout.getChildAt(ss.position).setSelected(true);
        }
        mCurrentPosition = ss.position;
    }

    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    public void hide() {
        hide(true);
    }

    public void show() {
        show(true);
    }

    public void hide(boolean anim) {
        toggle(false, anim, false);
    }

    public void show(boolean anim) {
        toggle(true, anim, false);
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * force is true only from the pre-draw callback, where it bypasses the visibility check and
     * the zero-height wait.
     */
    private void toggle(final boolean visible, final boolean animate, boolean force) {
        if (mVisible != visible || force) {
            mVisible = visible;
            int height = getHeight();
            // Before the first layout the height is 0, so the change is replayed from a pre-draw
            // listener once a real height exists; the listener removes itself before replaying.
            if (height == 0 && !force) {
                ViewTreeObserver vto = getViewTreeObserver();
                if (vto.isAlive()) {
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            ViewTreeObserver currentVto = getViewTreeObserver();
                            if (currentVto.isAlive()) {
                                currentVto.removeOnPreDrawListener(this);
                            }
                            toggle(visible, animate, true);
                            return true;
                        }
                    });
                    return;
                }
            }
            // Hidden means shifted down by its own height, e.g. a 150 px bar gets translationY
            // 150; shown means translationY 0.
            int translationY = visible ? 0 : height;
            // Animated moves take 400 ms with an ease-in-out curve; otherwise the offset is
            // applied at once.
            if (animate) {
                animate().setInterpolator(mInterpolator)
                        .setDuration(TRANSLATE_DURATION_MILLIS).translationY(translationY);
            } else {
                ViewCompat.setTranslationY(this, translationY);
            }
        }
    }

    static class SavedState extends BaseSavedState {
        private int position;

        /**
         * Reads in the same order writeToParcel writes: the superclass state first, then the
         * position int.
         */
        public SavedState(Parcel parcel) {
            super(parcel);
            position = parcel.readInt();
        }

        public SavedState(Parcelable parcelable, int pos) {
            super(parcelable);
            this.position = pos;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(position);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
    public interface OnTabSelectedListener {
        void onTabSelected(int position, String name, int oldPosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
