/*
 * Wraps PopupWindow so that a drop-down with a fixed height never runs past the bottom of the
 * activity's content area on Android 7.0 and later. The constructors only forward to PopupWindow.
 * The override measures the room below the anchor and shrinks the height when needed. It then
 * shows the popup through showCompatSuper, which picks the overload the API level supports.
 */
package com.solvitia.nm.campus.widget.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solvitia.nm.campus.utils.OsUtils;

public class SolvePopupWindow extends PopupWindow {

    public SolvePopupWindow(Context context) {
        super(context);
    }

    public SolvePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SolvePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SolvePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SolvePopupWindow() {
    }

    public SolvePopupWindow(View contentView) {
        super(contentView);
    }

    public SolvePopupWindow(int width, int height) {
        super(width, height);
    }

    public SolvePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SolvePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 当前系统为Android 7.0或者更高版本
            // 暂时只针对这种情况作兼容
            int height = getHeight();
            // WRAP_CONTENT is left as is. MATCH_PARENT is negative, so it fails the getHeight() >
            // 0 test below and is cut to the space available.
            if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                // Measuring needs an Activity context; with any other context the popup is shown
                // unchanged.
                if (getContentView().getContext() instanceof Activity) {
                    int heightContentFrame = OsUtils.getContentHeight((Activity) getContentView().getContext());
                    int[] a = new int[2];
                    anchor.getLocationOnScreen(a);
                    // This is the room under the anchor. With a content height of 1800 px, an
                    // anchor top at 400 px and an anchor 100 px tall, 1300 px remain. A 1000 px
                    // popup is kept, and a 1500 px one is cut to 1300.
                    int availableHeight = heightContentFrame - a[1] - anchor.getHeight();
                    if (getHeight() > 0 && getHeight() < availableHeight) {
                        // 剩余空间足够
                        showCompatSuper(anchor, xoff, yoff, gravity);
                    } else {
                        // 剩余空间不足
                        setHeight(availableHeight);
                        showCompatSuper(anchor, xoff, yoff, gravity);
                    }

                } else {
                    showCompatSuper(anchor, xoff, yoff, gravity);
                }
            } else {
                showCompatSuper(anchor, xoff, yoff, gravity);
            }

        } else {
            showCompatSuper(anchor, xoff, yoff, gravity);
        }
    }

    private void showCompatSuper(View anchor, int xoff, int yoff, int gravity) {
        // The gravity overload exists from API 19, so older versions call the three-argument form
        // and ignore gravity.
        if (Build.VERSION.SDK_INT > 18) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
