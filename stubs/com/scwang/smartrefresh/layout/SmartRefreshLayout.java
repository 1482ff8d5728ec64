// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one content view. Pulling the
// content down at its top shows a header and, released far enough, starts a refresh (OnRefreshListener) that
// lasts until finishRefresh(); a nested-scrolling parent above (such as a collapsed app bar) takes the pull first.
// Pulling it up at its end (when load-more is enabled: by setEnableLoadMore or, until that is called, by setting an
// OnLoadMoreListener) starts a load (OnLoadMoreListener) until finishLoadMore(). "At its top/end" is asked of the
// scrolling view inside the content; a ScrollBoundaryDecider may replace those checks.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import java.util.ArrayDeque;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

/**
 * Lays out the content, a header above it and a footer below it, all shifted by one offset.
 * dispatchTouchEvent turns vertical drags into that offset and the state, a release past the bar
 * height starts a refresh or load, and finishRefresh or finishLoadMore animates back to zero. The
 * header and footer here are plain text views with fixed Chinese labels, not the library's header
 * and footer classes that can be swapped in.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float RESISTANCE = 0.5f;
    private static final int DURATION = 250;
    private static final int BAR_HEIGHT_DP = 60;

    private final TextHeader header;
    private final TextView footer;
    private View content;
    private final int touchSlop;
    private final int barHeight;

    private RefreshState state = RefreshState.None;
    /** &gt; 0: pulled down by that many pixels (header shown); &lt; 0: pulled up (footer shown). */
    private int offset;
    private boolean dragging;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiPurposeListener multiPurposeListener;
    private ScrollBoundaryDecider boundaryDecider;
    private boolean enableLoadMore;
    /** Whether the code has set load-more itself; until it does, setting a load-more listener turns it on. */
    private boolean loadMoreSet;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = (int) (BAR_HEIGHT_DP * getResources().getDisplayMetrics().density);
        header = new TextHeader(context);
        footer = newBar(context);
        setNestedScrollingEnabled(true);
    }

    private static TextView newBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xFF666666);
        bar.setTextSize(14);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Whatever the first child is, it becomes the content here, while the library also
            // accepts header and footer views declared as children in the layout file.
            content = getChildAt(0);
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != header && child != footer) {
                    content = child;
                    break;
                }
            }
        }
        return content;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View c = content();
        if (c != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            height = c.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        }
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = (child == header || child == footer) ? barHeight : innerHeight;
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == header) {
                child.layout(left, top + offset - h, left + w, top + offset);
            } else if (child == footer) {
                child.layout(left, bottom + offset, left + w, bottom + offset + h);
            } else {
                child.layout(left, top + offset, left + w, top + offset + h);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        requestLayout();
        if (offset >= 0 && multiPurposeListener != null) {
            multiPurposeListener.onHeaderMoving(header, isDragging, offset / (float) barHeight, offset, barHeight,
                    barHeight * 3);
        }
    }

    private void animateTo(int target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> moveTo((Integer) a.getAnimatedValue(), false));
        if (end != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    end.run();
                }
            });
        }
        animator.start();
    }

    private void setState(RefreshState newState) {
        state = newState;
        switch (newState) {
            case PullDownToRefresh:
                header.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                header.setText("释放立即刷新");
                break;
            case Refreshing:
                header.setText("正在刷新...");
                break;
            case PullUpToLoad:
                footer.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                footer.setText("释放立即加载");
                break;
            case Loading:
                footer.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    // ---- dragging ----

    private boolean canPullDown() {
        View c = content();
        if (c == null) {
            return false;
        }
        return boundaryDecider != null ? boundaryDecider.canRefresh(c) : !scrollable(c).canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View c = content();
        if (c == null || !enableLoadMore) {
            return false;
        }
        return boundaryDecider != null ? boundaryDecider.canLoadMore(c) : !scrollable(c).canScrollVertically(1);
    }

    /** The view that scrolls the content: the content itself or, else, the first scrolling view inside it. */
    private static View scrollable(View c) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(c);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    queue.add(((ViewGroup) v).getChildAt(i));
                }
            }
        }
        return c;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                // The layout keeps the gesture whatever its children answer, so a pull begun over views that take
                // no touch still reaches it; the children still get the down and every event it doesn't take.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - lastY;
                lastY = y;
                if (!dragging && !state.isOpening && Math.abs(y - downY) > touchSlop) {
                    boolean down = y > downY;
                    if ((down && canPullDown()) || (!down && canPullUp())) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        startNestedScroll(SCROLL_AXIS_VERTICAL);
                    }
                }
                if (dragging) {
                    if (dy > 0 && offset >= 0 && canPullDown()) {
                        // a nested-scrolling parent above (a collapsed app bar) takes the pull down first; the rest,
                        // once it is fully open, pulls the header; the layout moves with what it took
                        int[] moved = new int[2];
                        dispatchNestedScroll(0, 0, 0, (int) -dy, moved);
                        dy -= moved[1];
                        lastY -= moved[1];
                    }
                    // The pull here is a fixed half of the finger's travel with no upper limit,
                    // while the library damps it more the further it goes toward a maximum drag
                    // height.
                    int next = (int) (offset + dy * RESISTANCE);
                    if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                        next = 0;
                    }
                    moveTo(next, true);
                    if (offset > 0) {
                        setState(offset >= barHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    } else if (offset < 0) {
                        setState(-offset >= barHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    stopNestedScroll();
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (state == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(RefreshState.None);
                        animateTo(0, null);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        animateTo(barHeight, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateTo(-barHeight, null);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet) {
            // Here a null listener turns load-more off again until setEnableLoadMore has been
            // called, while the library's listener setter only ever turns it on.
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(SimpleMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) {
        boundaryDecider = boundary;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSet = true;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None) {
            return false;
        }
        postDelayed(() -> {
            if (state == RefreshState.None) {
                startRefresh();
            }
        }, Math.max(0, delayed));
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            header.setText("刷新完成");
            animateTo(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            footer.setText("加载完成");
            animateTo(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** The header: a line of text that follows the pull. */
    private static final class TextHeader extends TextView implements RefreshHeader {
        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xFF666666);
            setTextSize(14);
            setText("下拉可以刷新");
        }

        @Override
        public View getView() {
            return this;
        }
    }
}
