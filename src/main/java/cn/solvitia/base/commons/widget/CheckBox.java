/*
 * Draws a round checkbox whose look follows checkedFraction, a value from 0 (unchecked) to 1
 * (checked) that setChecked either sets at once or animates over 200ms. onDraw grows a filled
 * circle of the checked color with that fraction and fades in a tick, unless a drawable for the
 * current state is set, which is drawn instead without animation.
 */
package cn.solvitia.base.commons.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import cn.solvitia.base.commons.R;

/**
 * 圆形勾选框。点击不会自己切换，由使用方调用 setChecked(checked, animate) 设置状态。
 */
public class CheckBox extends View {

    private static final int ANIM_DURATION = 200;

    private boolean checked;
    /**
     * Lags behind checked during an animation; drawing reads this rather than checked, except when
     * choosing a drawable.
     */
    private float checkedFraction;
    private ValueAnimator animator;

    private int checkboxSize;
    private int checkedColor;
    private int uncheckedColor;
    private int borderColor;
    private int disabledColor;
    private Drawable checkedDrawable;
    private Drawable uncheckedDrawable;
    private boolean invisibleInUncheckedState;
    private boolean showBorderInCheckState;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CheckBox);
        // Each attribute falls back to a default when absent; the default size is 18dp converted
        // to pixels and truncated.
        checkboxSize = ta.getDimensionPixelSize(R.styleable.CheckBox_checkbox_size, (int) (18 * density));
        checkedColor = ta.getColor(R.styleable.CheckBox_checkbox_color, Color.parseColor("#2F7BF6"));
        uncheckedColor = ta.getColor(R.styleable.CheckBox_unchecked_color, Color.WHITE);
        borderColor = ta.getColor(R.styleable.CheckBox_border_color, Color.parseColor("#CCCCCC"));
        disabledColor = ta.getColor(R.styleable.CheckBox_disabled_color, Color.parseColor("#E5E5E5"));
        checkedDrawable = ta.getDrawable(R.styleable.CheckBox_checked_drawable);
        uncheckedDrawable = ta.getDrawable(R.styleable.CheckBox_unchecked_drawable);
        invisibleInUncheckedState = ta.getBoolean(R.styleable.CheckBox_invisible_in_unchecked_state, false);
        showBorderInCheckState = ta.getBoolean(R.styleable.CheckBox_show_border_in_check_state, false);
        ta.recycle();

        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths never go below 1px, so the border and tick stay visible at low densities.
        borderPaint.setStrokeWidth(Math.max(1, density));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
        tickPaint.setColor(Color.WHITE);
        tickPaint.setStrokeWidth(Math.max(1, 1.8f * density));
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        // Any running animation is stopped first so two animators never write checkedFraction at
        // once.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        float target = checked ? 1f : 0f;
        // A detached view jumps straight to the end state; an attached one animates from the
        // current fraction, so reversing mid-way continues smoothly, e.g. from 0.6 back to 0.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(checkedFraction, target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    checkedFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            checkedFraction = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the circle size plus padding; resolveSize lets an exact or smaller parent limit
        // win.
        int w = resolveSize(checkboxSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(checkboxSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // The circle sits in the largest centred square of the content area, e.g. 60x40 content
        // gives a 40px square.
        int size = Math.min(contentW, contentH);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        int left = (int) (cx - size / 2f);
        int top = (int) (cy - size / 2f);

        // Drawables are picked by checked alone, so they swap instantly with no animation.
        Drawable drawable = checked ? checkedDrawable : uncheckedDrawable;
        if (drawable != null) {
            drawable.setBounds(left, top, left + size, top + size);
            drawable.draw(canvas);
            return;
        }
        // Hidden only once fully settled unchecked, so an unchecking animation still plays to its
        // end.
        if (!checked && checkedFraction == 0f && invisibleInUncheckedState) {
            return;
        }
        // Shrinking by the stroke width keeps the border inside the view, e.g. size 54 and stroke
        // 3 give radius 24.
        float radius = size / 2f - borderPaint.getStrokeWidth();
        fillPaint.setColor(isEnabled() ? uncheckedColor : disabledColor);
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if (checkedFraction > 0f) {
            fillPaint.setColor(isEnabled() ? checkedColor : disabledColor);
            canvas.drawCircle(cx, cy, radius * checkedFraction, fillPaint);
        }
        // At fraction 1 the border is dropped unless showBorderInCheckState asks to keep it.
        if (checkedFraction < 1f || showBorderInCheckState) {
            borderPaint.setColor(borderColor);
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }
        if (checkedFraction > 0f) {
            tickPath.reset();
            // Tick points scale with the radius, so the mark fits any size.
            tickPath.moveTo(cx - radius * 0.45f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            // The tick fades in with the fill, e.g. fraction 0.5 gives alpha 127.
            tickPaint.setAlpha((int) (255 * checkedFraction));
            canvas.drawPath(tickPath, tickPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // An animation cut off by detaching would leave a half-drawn state; snapping to the end
        // value keeps the next draw consistent with checked.
        if (animator != null) {
            animator.cancel();
            animator = null;
            checkedFraction = checked ? 1f : 0f;
        }
    }
}
