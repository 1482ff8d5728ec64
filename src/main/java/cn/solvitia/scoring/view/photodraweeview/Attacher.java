/*
 * PhotoDraweeView forwards each touch to onTouchEvent, which feeds a pinch detector and a gesture
 * detector. Both change scale, transX and transY, and apply() turns them into the matrix that the
 * view's onDraw concatenates before drawing the image and its marks. update() must run once a new
 * image size is known, since pinching is refused until a size is set.
 */
package cn.solvitia.scoring.view.photodraweeview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import cn.solvitia.scoring.bean.ResourceInfo;

/**
 * Zoom and pan of a PhotoDraweeView: pinch scales between 1x and 3x, a drag moves a zoomed
 * image, a double tap switches between 1x and 2x, and a single tap is passed to the view with the
 * point in unzoomed view coordinates.
 */
public class Attacher implements ScaleGestureDetector.OnScaleGestureListener {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /**
     * Told of each mark that a tap puts on the image.
     */
    public interface MarkScoreListener {
        void onMarkScore(ResourceInfo info);
    }

    private final PhotoDraweeView view;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * The zoom state: scale starts at 1, and the translation is in view pixels and is never
     * positive once clamped.
     */
    private float scale = 1f;
    private float transX;
    private float transY;
    private int imageWidth;
    private int imageHeight;

    Attacher(PhotoDraweeView view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), this);
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Undoes the zoom: with scale 2 and transX -100, a tap at x 300 gives (300 + 100)
                // / 2 = 200 in unzoomed view pixels.
                Attacher.this.view.onTap((e.getX() - transX) / scale, (e.getY() - transY) / scale);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to 1x; at 1x the double tap zooms to 2x around the
                // tapped point.
                float target = scale > MIN_SCALE ? MIN_SCALE : 2f;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At 1x the drag is not consumed, so a parent such as the pager can use it.
                if (scale <= MIN_SCALE) {
                    return false;
                }
                transX -= distanceX;
                transY -= distanceY;
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Attacher.this.view.performLongClick();
            }
        });
    }

    void update(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        scale = MIN_SCALE;
        transX = 0;
        transY = 0;
        apply();
    }

    boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is asked not to intercept, so drags pan the image instead of
        // paging.
        if (scale > MIN_SCALE && view.getParent() != null) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled;
    }

    Matrix getDrawMatrix() {
        return matrix;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Clamped to 1x-3x: at scale 2.5 a factor of 1.5 would give 3.75, so 3 is used.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
        zoomTo(target, detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false ignores the pinch until update() has set a size above zero.
        return imageWidth > 0 && imageHeight > 0;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private void zoomTo(float target, float focusX, float focusY) {
        // Keeps the focus point fixed on screen: going from scale 1, trans 0 and focus 500 to
        // scale 2 makes transX 500 - 500 * 2 = -500, and image point 500 again draws at 500.
        transX = focusX - (focusX - transX) * target / scale;
        transY = focusY - (focusY - transY) * target / scale;
        scale = target;
        apply();
    }

    private void apply() {
        if (scale <= MIN_SCALE) {
            transX = 0;
            transY = 0;
        } else {
            // The zoomed image is scale times the view, so it may slide left by at most width *
            // (scale - 1): with width 1000 at 2x, transX stays between -1000 and 0.
            float maxX = view.getWidth() * (scale - 1);
            float maxY = view.getHeight() * (scale - 1);
            transX = Math.min(0, Math.max(-maxX, transX));
            transY = Math.min(0, Math.max(-maxY, transY));
        }
        // Scale first, then translate, which is the order the single-tap mapping inverts.
        matrix.setScale(scale, scale);
        matrix.postTranslate(transX, transY);
        view.invalidate();
    }
}
