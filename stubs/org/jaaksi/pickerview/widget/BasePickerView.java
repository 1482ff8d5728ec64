// Stand-in for the pickerview library (org.jaaksi.pickerview): a wheel: the adapter's items in a column that scrolls
// by dragging and settles with one item in the centre row (the selected one); with circulation it wraps around.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.jaaksi.pickerview.adapter.WheelAdapter;
import org.jaaksi.pickerview.dataset.OptionDataSet;

public abstract class BasePickerView<T> extends View {

    /** Turns an item's text into what the wheel shows. */
    public interface Formatter {
        CharSequence format(BasePickerView pickerView, int position, CharSequence charSequence);
    }

    static final int VISIBLE_ITEMS = 5;

    private WheelAdapter<T> adapter;
    private int selectedPosition;
    private boolean circulation;
    private Formatter formatter;
    float scrollOffset;
    private float lastY;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelAdapter<T> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<T> adapter) {
        this.adapter = adapter;
        selectedPosition = Math.max(0, Math.min(selectedPosition, itemCount() - 1));
        scrollOffset = 0;
        invalidate();
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemSize();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The smooth argument is ignored, and the wheel always jumps to the position with no
     * animation, unlike the library, which scrolls there when smooth is true.
     */
    public void setSelectedPosition(int position, boolean smooth) {
        int count = itemCount();
        if (count == 0) {
            selectedPosition = 0;
            return;
        }
        selectedPosition = circulation ? ((position % count) + count) % count : Math.max(0, Math.min(position, count - 1));
        scrollOffset = 0;
        invalidate();
    }

    public void setIsCirculation(boolean circulation) {
        this.circulation = circulation;
        invalidate();
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    int itemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1, h / VISIBLE_ITEMS);
    }

    /** The text shown for the item at position, or null outside the list (without circulation). */
    CharSequence textAt(int position) {
        int count = itemCount();
        if (count == 0) {
            return null;
        }
        if (circulation) {
            position = ((position % count) + count) % count;
        } else if (position < 0 || position >= count) {
            return null;
        }
        T item = adapter.getItem(position);
        CharSequence text = item instanceof OptionDataSet ? ((OptionDataSet) item).getCharSequence() : String.valueOf(item);
        return formatter != null ? formatter.format(this, position, text) : text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = itemCount();
        if (count == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int h = itemHeight();
                while (scrollOffset > h / 2f && (circulation || selectedPosition > 0)) {
                    scrollOffset -= h;
                    selectedPosition = circulation ? (selectedPosition - 1 + count) % count : selectedPosition - 1;
                }
                while (scrollOffset < -h / 2f && (circulation || selectedPosition < count - 1)) {
                    scrollOffset += h;
                    selectedPosition = circulation ? (selectedPosition + 1) % count : selectedPosition + 1;
                }
                scrollOffset = Math.max(-h / 2f, Math.min(h / 2f, scrollOffset));
                invalidate();
                return true;
            // On release the wheel snaps back to the current row, with no fling or settling
            // animation, unlike the library. No selection listener is told of the change.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
