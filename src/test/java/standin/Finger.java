package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * Test helper: taps a view as a finger does, with a down and an up at the view's centre on its window, after its
 * scrolling parents have scrolled to it as a user's swipe would. A view with no size, or off the screen, fails the tap.
 * It also pulls a list down as a finger does to refresh it, and swipes one up to scroll it.
 */
public final class Finger {

    private Finger() {
    }

    /** Taps the view's centre on its window (an activity's, a dialog's or a popup's) and runs what the tap posted. */
    public static void tap(View view) {
        // a frame passes first, so that a layout an answer asked for is done before the view is placed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError("no view with a size to tap: " + name(view));
        }
        scrollTo(view);
        Rect shown = new Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (!view.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)) {
            throw new AssertionError("off the screen: " + name(view));
        }
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls the view down from near its top as a finger does to refresh a list, a frame at a time over 400dp, lets go,
     * and runs what the pull set going for a second.
     */
    public static void pull(View view) {
        drag(view, 1, 20);
    }

    /** Swipes the view up from near its bottom as a finger does to scroll a list on, as pull does downwards. */
    public static void swipeUp(View view) {
        drag(view, -1, 20);
    }

    /** Swipes the view down as pull does, a quarter as far (100dp), as a finger scrolls a list back a little. */
    public static void swipeDown(View view) {
        drag(view, 1, 5);
    }

    private static void drag(View view, int direction, int steps) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect shown = new Rect();
        // a finger drags the part of the view on the screen: only a view wholly off it is scrolled to first
        if (!view.getGlobalVisibleRect(shown)) {
            scrollTo(view);
            view.getGlobalVisibleRect(shown);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // a pull starts near the top, a swipe up near the bottom of the part of the view on the screen
        float x = at[0] + view.getWidth() / 2f, y = direction > 0 ? shown.top + shown.height() / 8f : shown.top + shown.height() * 7 / 8f;
        float dp = direction * view.getResources().getDisplayMetrics().density;
        View window = view.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= steps; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + step * 20 * dp, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + steps * 20 * dp, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * True when the view shows whole on the phone's screen, with its size, once its scrolling parents have scrolled
     * to it as a user's swipe would. The screen is drawn a moment later first, as a pager turns its page while drawn.
     */
    public static boolean onScreen(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        scrollTo(view);
        Rect shown = new Rect();
        return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    private static void scrollTo(View view) {
        View screen = view.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(View view) {
        return view == null ? "null" : view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}
