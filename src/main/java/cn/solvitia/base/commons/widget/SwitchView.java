/*
 * Draws an on/off toggle as a rounded track with a white knob and flips its state on each click.
 * setOpened stores the state and invalidates, and onDraw picks the track colour and the knob side
 * from that state on the next frame.
 */
package cn.solvitia.base.commons.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关：点击切换打开/关闭
 */
public class SwitchView extends View {

    private static final int COLOR_ON = Color.parseColor("#2F7BF6");
    private static final int COLOR_OFF = Color.parseColor("#E5E5E5");

    private boolean opened;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Clicks go through setOpened, so taps and programmatic changes redraw the same way; no
        // listener is told of the change.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpened(!opened);
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp unless the parent imposes a size; resolveSize takes an EXACTLY size
        // as given and caps the request at an AT_MOST size.
        int w = resolveSize((int) (48 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Track height is capped so the track is at least 1.7 times as wide as it is tall. At
        // density 2 the default 96 by 56 px gives min(56, 56.47) = 56, and the track is then
        // centred vertically.
        float height = Math.min(h, w / 1.7f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (h - height) / 2f;
        rect.set(left, top, left + w, top + height);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, height / 2f, height / 2f, paint);
        // The knob is inset by at least 2 px or 8% of the height: for height 56 the radius is 28 -
        // 4.48 = 23.52 px, centred half a height in from the active end.
        float radius = height / 2f - Math.max(2f, height * 0.08f);
        float cx = opened ? rect.right - height / 2f : rect.left + height / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, rect.centerY(), radius, paint);
    }
}
