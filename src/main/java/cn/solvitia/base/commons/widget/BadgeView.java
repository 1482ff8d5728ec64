/*
 * Shows a small rounded label, shrinking to a dot when its text is empty, and can overlay it on
 * another view. The target constructor styles and hides the badge, then stacks it over the target,
 * wrapping the target in a new FrameLayout unless its parent already is a FrameLayout holding only
 * the target. applyLayoutPosition maps badgePosition and the pixel margins to FrameLayout gravity
 * and margins, and the position and margin setters re-run it.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 角标：可直接写在布局里，也可用 new BadgeView(context, target) 贴在目标View的一角。
 * 位置：1 左上、2 右上、3 左下、4 右下、5 居中；边距单位为像素。文字为空时显示一个小圆点。
 */
public class BadgeView extends AppCompatTextView {

    /**
     * Values accepted by setBadgePosition; any other value falls back to the top-right layout in
     * applyLayoutPosition.
     */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    /**
     * Set only by the target constructor; while null, position and margin changes are stored but
     * not applied.
     */
    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    /**
     * Non-null once the default style is applied; setText uses it to decide whether to resize for
     * the dot form.
     */
    private GradientDrawable badgeBg;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background from the layout means the layout styles the badge itself, so the defaults
        // are skipped.
        if (getBackground() == null) {
            initBadgeStyle();
        }
    }

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        initBadgeStyle();
        setVisibility(View.GONE);
        if (target != null) {
            attachToTarget(target);
        }
    }

    private void initBadgeStyle() {
        badgeBg = new GradientDrawable();
        badgeBg.setShape(GradientDrawable.RECTANGLE);
        badgeBg.setCornerRadius(dp(10));
        badgeBg.setColor(Color.parseColor("#F5412E"));
        setBackground(badgeBg);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setSingleLine(true);
        setPadding(dp(4), 0, dp(4), 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        setMinimumWidth(dp(16));
        setMinimumHeight(dp(16));
    }

    private void attachToTarget(View target) {
        ViewParent viewParent = target.getParent();
        // A target not inside a ViewGroup, for example one not yet added to a hierarchy, is left
        // alone and the badge stays unattached.
        if (!(viewParent instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) viewParent;
        // A FrameLayout holding only the target can stack the badge directly; any other parent
        // gets a wrapper so stacking does not depend on that parent's layout rules.
        if (parent instanceof FrameLayout && parent.getChildCount() == 1) {
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // 用 FrameLayout 包住目标View，角标叠在它上面
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            // Index and layout params are read before removal so the wrapper takes exactly the
            // target's old slot and size.
            int index = parent.indexOfChild(target);
            parent.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            parent.addView(container, index, lp);
            container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        applyLayoutPosition();
    }

    private void applyLayoutPosition() {
        if (target == null || !(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Clearing first stops margins of a previous position from lingering, for example after
        // moving from top-left to center.
        lp.setMargins(0, 0, 0, 0);
        // Example: position 4 with margins (6, 3) gives right|bottom gravity, a 6px right margin
        // and a 3px bottom margin.
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.setMargins(badgeMarginH, badgeMarginV, 0, 0);
                break;
            case POSITION_BOTTOM_LEFT:
                lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                lp.setMargins(badgeMarginH, 0, 0, badgeMarginV);
                break;
            case POSITION_BOTTOM_RIGHT:
                lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                lp.setMargins(0, 0, badgeMarginH, badgeMarginV);
                break;
            case POSITION_CENTER:
                lp.gravity = Gravity.CENTER;
                break;
            case POSITION_TOP_RIGHT:
            default:
                lp.gravity = Gravity.RIGHT | Gravity.TOP;
                lp.setMargins(0, badgeMarginV, badgeMarginH, 0);
                break;
        }
        setLayoutParams(lp);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Skipped while badgeBg is null, that is during superclass construction and for a badge
        // styled by its layout.
        if (badgeBg != null) {
            // 无文字时显示为小圆点
            boolean dot = TextUtils.isEmpty(text);
            // Empty text lowers the minimum to 8dp so the rounded background becomes a dot; any
            // text restores the 16dp minimum.
            setMinWidth(dp(dot ? 8 : 16));
            setMinHeight(dp(dot ? 8 : 16));
            setMinimumWidth(dp(dot ? 8 : 16));
            setMinimumHeight(dp(dot ? 8 : 16));
        }
    }

    public void setBadgePosition(int position) {
        this.badgePosition = position;
        applyLayoutPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
        applyLayoutPosition();
    }

    public void setBadgeBackgroundColor(int color) {
        // A layout-styled badge has no drawable yet, so this first applies the full default style,
        // replacing that layout's text color, size and padding too.
        if (badgeBg == null) {
            initBadgeStyle();
        }
        badgeBg.setColor(color);
        setBackground(badgeBg);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 10dp at density 2.75 is 27.5 + 0.5, giving 28px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
