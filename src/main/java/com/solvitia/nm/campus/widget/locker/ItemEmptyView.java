/*
 * Reusable empty-state view for embedded lists: it inflates an image and a tips text into itself
 * and forwards clicks on the image to an optional listener. Every constructor runs the same
 * inflation, and initData sets the tip text. setOnEmptyClickListener can be called before or after
 * inflation, because the click handler reads the listener field only when the image is tapped.
 */
package com.solvitia.nm.campus.widget.locker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitia.nm.campus.R;

/**
 * 内嵌页面EmptyView(item)
 */

public class ItemEmptyView extends LinearLayout {

    private ImageView imageView;
    private TextView tipsTv;
    private OnEmptyClickListener mOnEmptyClickListener;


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
        // The layout is inflated with attachToRoot true, so the children are added to this
        // LinearLayout and the lookups below find them under it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_locker_empty_view, this, true);
        imageView = rootView.findViewById(R.id.imageview);
        tipsTv = rootView.findViewById(R.id.tips_tv);
        initEvent();
    }

    private void initEvent() {
        // Only the image is clickable; with no listener set, a tap does nothing.
        imageView.setOnClickListener(view -> {
            if (mOnEmptyClickListener != null) {
                mOnEmptyClickListener.onEmptyClickListener();
            }
        });
    }

    public void initData(String tipsStr) {
        tipsTv.setText(tipsStr);
    }

    public void setOnEmptyClickListener(OnEmptyClickListener onEmptyClickListener) {
        this.mOnEmptyClickListener = onEmptyClickListener;
    }

    public interface OnEmptyClickListener {
        void onEmptyClickListener();
    }

}
