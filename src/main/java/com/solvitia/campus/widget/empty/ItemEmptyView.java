/*
 * A linear layout that inflates an empty-state row made of an image and a text. Callers can set
 * both, and taps on the image go to an optional listener. Every constructor inflates the same
 * layout, so both views exist before any setter runs.
 */
package com.solvitia.campus.widget.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitia.nm.campus.R;

public class ItemEmptyView extends LinearLayout {
    private OnEmptyClickListener mOnEmptyClickListener;
    private TextView emptyText;
    private ImageView imageView;
    public ItemEmptyView(Context context) {
        super(context);
        initView(context);
    }
    public ItemEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public ItemEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout itself, and the lookups search
        // its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.attend_item_empty_view, this, true);
        imageView = view.findViewById(R.id.empty_iv);
        emptyText = view.findViewById(R.id.empty_text);
        initEvent();
    }
    private void initEvent() {
        // The listener is read at tap time, so it can be set before or after construction; only
        // the image reacts to taps, not the text.
        imageView.setOnClickListener(v -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }
    public void initData(int res) {
        imageView.setImageResource(res);
    }
    public void setEmptyText(String text) {
        emptyText.setText(text);
    }
    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }
    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        mOnEmptyClickListener = onEmptyClickListener;
    }
}
