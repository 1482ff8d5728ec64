/*
 * A frame that the user can drag around inside its parent. onInterceptTouchEvent records every
 * DOWN and takes the gesture from its children only after the finger moves beyond the touch slop,
 * so taps still reach them. onTouchEvent moves the view by the finger's raw-screen delta from
 * where it started, clamped to the parent's bounds. On release it animates the view horizontally
 * to the nearer left or right edge. Both methods share the recorded down point, the start position
 * and the dragging flag, and each DOWN resets them.
 */
package cn.solvitia.base.commons.widget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮容器：拖动时跟随手指（限制在父布局内），松手后贴到最近的左/右边；
 * 未拖动时按普通点击处理。
 */
public class DraggableContainer extends FrameLayout {

    /**
     * Distance in pixels a finger may move before the gesture counts as a drag.
     */
    private final int touchSlop;
    private float downRawX;
    /**
     * Raw screen coordinates are used because the view itself moves, which would shift
     * view-relative coordinates under the finger.
     */
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DraggableContainer(Context context) {
        this(context, null);
    }

    public DraggableContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the view accept the DOWN itself, so it receives the rest of the
        // gesture even when no child consumes it.
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once this returns true, the children get a CANCEL and later events go to
                // onTouchEvent, which then sees MOVE without a DOWN; recordDown has already run
                // here.
                return exceedsSlop(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                recordDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && exceedsSlop(event)) {
                    dragging = true;
                    // Cancelling the long press and pressed state stops a drag from showing press
                    // feedback or firing a long click.
                    cancelLongPress();
                    setPressed(false);
                }
                if (dragging) {
                    // Example: start x 100, finger down at raw x 50, now at 80, gives a target x
                    // of 130 before clamping.
                    moveTo(startX + event.getRawX() - downRawX, startY + event.getRawY() - downRawY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    snapToEdge();
                    // Returning without calling super on UP means a finished drag is never treated
                    // as a click.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void recordDown(MotionEvent ev) {
        downRawX = ev.getRawX();
        downRawY = ev.getRawY();
        startX = getX();
        startY = getY();
        dragging = false;
    }

    private boolean exceedsSlop(MotionEvent ev) {
        return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
    }

    private void moveTo(float x, float y) {
        View parent = (View) getParent();
        if (parent != null) {
            // Clamps to the range 0 to parent width minus own width, e.g. 0..880 for a 200 px view
            // in a 1080 px parent; a view wider than its parent is pinned at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }

    private void snapToEdge() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        // Compares centers: x 300 and width 200 in a 1080 px parent gives center 400 < 540, so it
        // snaps to 0; otherwise it snaps to 880.
        float targetX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
        animate().x(targetX).setDuration(200).start();
    }
}
