/*
 * An auto-advancing carousel built on a ViewPager. A main-thread handler runs autoPlay every four
 * seconds while the view is attached. A touch listener pauses the timer when a finger goes down
 * and restarts the full interval when it lifts. Single taps report the current page to the
 * listener. Data and pages come from a SlideShowPagerAdapter set by the caller.
 */
package cn.solvitia.base.commons.widget.slideshowview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 自动轮播：每隔几秒翻到下一页，手指按住时暂停；点击页面回调 OnItemClick(位置)。
 */
public class SlideShowView2 extends FrameLayout {

    private static final long INTERVAL_MILLIS = 4000;

    private final ViewPager viewPager;
    /**
     * Tied to the main looper, so autoPlay changes the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SlideShowPagerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Moves one page forward and wraps from the last page to the first. For example, with 3 pages,
     * page 2 goes to (2 + 1) % 3 = 0. It always posts itself again, even with no adapter or one
     * page, so the loop runs until stopPlay.
     */
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    public SlideShowView2(Context context) {
        this(context, null);
    }

    public SlideShowView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onSingleTapUp returns false, so the tap is only observed and not consumed.
        final GestureDetector tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onItemClickListener != null && adapter != null && adapter.getCount() > 0) {
                    onItemClickListener.OnItemClick(viewPager.getCurrentItem());
                }
                return false;
            }
        });
        // Returning false leaves swiping to the ViewPager. DOWN removes the pending step; UP or
        // CANCEL schedules a new one a full interval later.
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                tapDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    stopPlay();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    startPlay();
                }
                return false;
            }
        });
    }

    /**
     * Does not touch the timer; the loop already running picks up the new adapter.
     */
    public void setAdapter(SlideShowPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
    }

    /**
     * Ignored when no adapter is set. Otherwise the pager returns to the first page without
     * animation.
     */
    public void setNewData(ArrayList data) {
        if (adapter != null) {
            adapter.setData(data);
            viewPager.setCurrentItem(0, false);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void startPlay() {
        // Removing first keeps only one autoPlay chain pending, even if start is called
        // repeatedly.
        handler.removeCallbacks(autoPlay);
        handler.postDelayed(autoPlay, INTERVAL_MILLIS);
    }

    private void stopPlay() {
        handler.removeCallbacks(autoPlay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopped before super, so no page change is posted after the view leaves the window.
        stopPlay();
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
