// Stand-in for the pull-to-refresh library com.chanven.lib.cptr (CommonPullToRefresh): a layout around one content view with a
// header above it. Pulling the content down (when the PtrHandler allows) reveals the header; releasing past the
// header's height starts a refresh (PtrHandler.onRefreshBegin) that lasts until refreshComplete(). With load-more
// enabled, a list inside that comes to rest at its end (scrolled down to it) asks the OnLoadMoreListener once for the
// next page, showing a "loading" bar at the bottom until loadMoreComplete().
package com.chanven.lib.cptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;

public class PtrFrameLayout extends ViewGroup {

    /**
     * Pulling here moves the header by half the finger's travel, and the amount is fixed; the
     * library instead divides the travel by a resistance that can be changed and defaults to 1.7.
     */
    private static final float RESISTANCE = 0.5f;
    /**
     * Every slide in this stub lasts 200 ms, including the close after refreshComplete; the
     * library uses 200 ms only for sliding back to the header's height and closes the header after
     * a refresh over its own longer default of 1000 ms.
     */
    private static final int DURATION = 200;

    private View mHeaderView;
    private View mContent;
    private TextView mFooterView;
    private PtrHandler mPtrHandler;

    private int mOffset;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;
    private ValueAnimator mAnimator;

    private boolean mLoadMoreEnable;
    private boolean mLoadingMore;
    private boolean mHasMore = true;
    private OnLoadMoreListener mOnLoadMoreListener;
    private View mScrollTarget;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    void setHeaderView(View header) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    private View content() {
        if (mContent == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView && child != mFooterView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
            int childHeight;
            if (child == mHeaderView || child == mFooterView) {
                childHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
            }
            child.measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                child.layout(left, top + mOffset - h, left + w, top + mOffset);
            } else if (child == mFooterView) {
                int bottom = b - t - getPaddingBottom();
                child.layout(left, bottom - h, left + w, bottom);
            } else {
                child.layout(left, top + mOffset, left + w, top + mOffset + h);
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private int headerHeight() {
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    private void setOffset(int offset) {
        mOffset = Math.max(0, offset);
        requestLayout();
        invalidate();
        if (mHeaderView instanceof PtrClassicDefaultHeader && !mRefreshing) {
            ((PtrClassicDefaultHeader) mHeaderView).onPull(mOffset >= headerHeight() && headerHeight() > 0);
        }
    }

    private void animateOffsetTo(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        if (end != null) {
            mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    end.run();
                }
            });
        }
        mAnimator.start();
    }

    // ---- pull to refresh ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mHeaderView == null || content() == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mPulling = false;
                // The frame keeps the gesture whatever its children answer, so a pull begun over views that take no
                // touch (an empty list's picture) still reaches it; the children still get the down and every
                // event it doesn't take.
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                if (!mPulling && !mRefreshing && y - mDownY > mTouchSlop
                        && (mPtrHandler == null || mPtrHandler.checkCanDoRefresh(this, mContent, mHeaderView))) {
                    mPulling = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mPulling) {
                    setOffset((int) (mOffset + dy * RESISTANCE));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mOffset >= headerHeight() && headerHeight() > 0) {
                        animateOffsetTo(headerHeight(), null);
                        startRefresh();
                    } else {
                        animateOffsetTo(0, null);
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
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mHeaderView instanceof PtrClassicDefaultHeader) {
            ((PtrClassicDefaultHeader) mHeaderView).onRefreshBegin();
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    /** Shows the header and starts a refresh, as if the user had pulled. */
    public void autoRefresh() {
        post(() -> {
            if (mRefreshing) {
                return;
            }
            measureHeaderIfNeeded();
            animateOffsetTo(headerHeight(), null);
            startRefresh();
        });
    }

    private void measureHeaderIfNeeded() {
        if (mHeaderView != null && mHeaderView.getMeasuredHeight() == 0) {
            mHeaderView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, getWidth()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    /** Ends the refresh: the header says so and slides away. */
    public void refreshComplete() {
        boolean wasRefreshing = mRefreshing;
        mRefreshing = false;
        if (mHeaderView instanceof PtrClassicDefaultHeader && wasRefreshing) {
            ((PtrClassicDefaultHeader) mHeaderView).onRefreshComplete();
        }
        animateOffsetTo(0, null);
    }

    // ---- load more ----

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            post(this::attachScrollTarget);
        } else {
            hideFooter();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /** The page asked for has arrived; hasMore false means there are no further pages. */
    public void loadMoreComplete(boolean hasMore) {
        mLoadingMore = false;
        mHasMore = hasMore;
        hideFooter();
    }

    public void setNoMoreData() {
        mLoadingMore = false;
        mHasMore = false;
        hideFooter();
    }

    private void attachScrollTarget() {
        View target = findScrollable(content());
        if (target == null || target == mScrollTarget) {
            return;
        }
        mScrollTarget = target;
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                private boolean scrolledDown;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    scrolledDown |= dy > 0;
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (scrolledDown && !recyclerView.canScrollVertically(1)) {
                            requestLoadMore();
                        }
                        scrolledDown = false;
                    }
                }
            });
        } else if (target instanceof AbsListView) {
            ((AbsListView) target).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && !view.canScrollVertically(1) && view.canScrollVertically(-1)) {
                        requestLoadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void requestLoadMore() {
        if (!mLoadMoreEnable || mLoadingMore || !mHasMore || mRefreshing || mOnLoadMoreListener == null) {
            return;
        }
        mLoadingMore = true;
        showFooter();
        mOnLoadMoreListener.loadMore();
    }

    private void showFooter() {
        if (mFooterView == null) {
            mFooterView = new TextView(getContext());
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            mFooterView.setPadding(padding, padding, padding, padding);
            mFooterView.setGravity(Gravity.CENTER);
            mFooterView.setBackgroundColor(0xF0FFFFFF);
            mFooterView.setTextColor(0xFF999999);
            mFooterView.setText(R.string.cube_ptr_loading_more);
            addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mFooterView.setVisibility(VISIBLE);
    }

    private void hideFooter() {
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
        }
    }
}
