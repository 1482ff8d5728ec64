/*
 * Single-line search field with a rounded grey background, a search action on the keyboard and an
 * optional magnifier icon drawn in code. One SearchIconDrawable is reused for either side.
 * Changing hasSearchIcon or isIconLeft calls refreshIcon, which places the icon on the left, on
 * the right or nowhere. setBgColor recolours the same background drawable.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 圆角搜索输入框，可带放大镜图标（默认在左侧）
 */
public class XXTSearchEditText extends AppCompatEditText {

    private boolean hasSearchIcon = true;
    private boolean isIconLeft = true;
    private final GradientDrawable bg = new GradientDrawable();
    /**
     * Created once in the constructor with its bounds already set, which setCompoundDrawables
     * needs.
     */
    private final SearchIconDrawable searchIcon;

    public XXTSearchEditText(Context context) {
        this(context, null);
    }

    public XXTSearchEditText(Context context, AttributeSet attrs) {
        // Passes the platform edit-text style so the standard edit-text attributes still apply.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XXTSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bg.setCornerRadius(dp(16));
        bg.setColor(Color.parseColor("#F2F2F2"));
        setBackground(bg);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setPadding(dp(12), dp(6), dp(12), dp(6));
        setCompoundDrawablePadding(dp(6));
        // A 16 dp icon with a 1.5 dp stroke; at density 2 that is 32 px and a 3 px stroke, since
        // dp truncates.
        searchIcon = new SearchIconDrawable(dp(16), Color.parseColor("#999999"), dp(1.5f));
        refreshIcon();
    }

    public void setHasSearchIcon(boolean hasSearchIcon) {
        this.hasSearchIcon = hasSearchIcon;
        refreshIcon();
    }

    public void setIsIconLeft(boolean isIconLeft) {
        this.isIconLeft = isIconLeft;
        refreshIcon();
    }

    public void setBgColor(int color) {
        bg.setColor(color);
        // Set again so the view redraws with the new colour.
        setBackground(bg);
    }

    private void refreshIcon() {
        // The icon sits on at most one side, and on neither when hasSearchIcon is false.
        Drawable left = hasSearchIcon && isIconLeft ? searchIcon : null;
        Drawable right = hasSearchIcon && !isIconLeft ? searchIcon : null;
        setCompoundDrawables(left, null, right, null);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 放大镜图标
     */
    private static class SearchIconDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        SearchIconDrawable(int size, int color, float stroke) {
            this.size = size;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
            setBounds(0, 0, size, size);
        }

        @Override
        public void draw(Canvas canvas) {
            // For size 32 px the radius is 10.24 and the centre 13.44, so the lens sits in the
            // upper left of the square.
            float r = size * 0.32f;
            float c = size * 0.42f;
            canvas.drawCircle(c, c, r, paint);
            // The handle starts just past the rim along the diagonal, at 13.44 + 7.37 = 20.81, and
            // ends at 29.44.
            float d = c + r * 0.72f;
            canvas.drawLine(d, d, size * 0.92f, size * 0.92f, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because only the strokes are painted and the rest stays see-through.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
