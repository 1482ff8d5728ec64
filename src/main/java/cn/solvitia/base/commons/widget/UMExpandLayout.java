/*
 * Shows or hides its children by animating its own layout height between zero and the measured
 * content height over 200 ms. isExpand tracks the target state, so a repeated expand or collapse
 * call is ignored. Only one animator is kept, and any running one is cancelled before a new one
 * starts or before initExpand. initExpand sets the state without animation and changes the height
 * only if layout params already exist.
 */
package cn.solvitia.base.commons.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 可展开/收起的布局：高度在 0 与内容高度之间动画变化
 */
public class UMExpandLayout extends LinearLayout {

    private static final long ANIM_DURATION = 200;

    /**
     * Target state, flipped when an animation starts rather than when it ends.
     */
    private boolean isExpand = true;
    private ValueAnimator animator;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults to vertical, unlike LinearLayout, but only when the XML gives no
        // android:orientation.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    /**
     * @param isExpand 初始是否展开
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        cancelAnim();
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // WRAP_CONTENT rather than a fixed number, so later content changes still resize the
            // expanded layout.
            lp.height = isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            setLayoutParams(lp);
        }
        setVisibility(isExpand ? View.VISIBLE : View.GONE);
    }

    public void expand() {
        if (isExpand) {
            return;
        }
        isExpand = true;
        // Made visible first; while the view was GONE getHeight() reports 0, so the animation
        // grows from zero.
        setVisibility(View.VISIBLE);
        animateHeight(getHeight(), measureContentHeight(), true);
    }

    public void collapse() {
        if (!isExpand) {
            return;
        }
        isExpand = false;
        animateHeight(getHeight(), 0, false);
    }

    private int measureContentHeight() {
        // Falls back to the parent's width when this view has no width yet, for example before its
        // first layout.
        int width = getWidth() > 0 ? getWidth() : ((View) getParent()).getWidth();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED);
        // An unspecified height lets the children report their full height.
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, heightSpec);
        return getMeasuredHeight();
    }

    private void animateHeight(int from, final int to, final boolean toExpand) {
        // Cancelling leaves the height where it was, so reversing mid-way starts from the current
        // getHeight().
        cancelAnim();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp == null) {
                    return;
                }
                boolean end = value == to;
                // The last frame of an expand switches to WRAP_CONTENT instead of the measured
                // number, and a finished collapse is then set GONE.
                if (end && toExpand) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    lp.height = value;
                }
                setLayoutParams(lp);
                if (end && !toExpand) {
                    setVisibility(View.GONE);
                }
            }
        });
        animator.start();
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
