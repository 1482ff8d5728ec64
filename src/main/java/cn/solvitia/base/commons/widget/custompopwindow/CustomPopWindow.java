/*
 * Builder-style wrapper around a PopupWindow. PopupWindowBuilder writes directly into the private
 * fields of one CustomPopWindow, and create() turns those fields into the PopupWindow via build().
 * showAsDropDown first dims the hosting Activity window when enabled and then shows the popup. The
 * dismiss listener restores full opacity through the window field that darkenBackground filled in.
 * Calls must follow the order builder setters, create(), then showAsDropDown, because before
 * create() the popup is null and showing does nothing.
 */
package cn.solvitia.base.commons.widget.custompopwindow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow 的构建器封装：可选点外部关闭、弹出时页面变暗
 */
public class CustomPopWindow {

    private final Context context;
    /**
     * Stays null until create() calls build(); every public action checks for null first.
     */
    private PopupWindow popupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean outsideTouchable = true;
    /**
     * Together with outsideTouchable this decides both the outside-touch flag and whether the
     * touch interceptor is installed.
     */
    private boolean outsideTouchableDismiss = true;
    private boolean backgroundDark;
    /**
     * Window alpha used while shown: 0.7 leaves the page at 70% opacity.
     */
    private float bgDarkAlpha = 0.7f;
    /**
     * Shared between darkenBackground, which sets it, and the dismiss listener, which restores
     * alpha through it; it stays null when dimming is off or no Activity is found.
     */
    private Window window;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Returns this for chaining; dimming happens before the popup appears, so both show together.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (popupWindow != null) {
            darkenBackground();
            popupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        // The isShowing check makes repeated calls harmless.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private PopupWindow build() {
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches are reported when either flag is true, e.g. outsideTouchable false with
        // dismiss true still yields true, so closing on an outside tap keeps working.
        popupWindow.setOutsideTouchable(outsideTouchable || outsideTouchableDismiss);
        if (!outsideTouchableDismiss) {
            // 点击弹窗外部不关闭
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // An outside touch is either ACTION_OUTSIDE or a DOWN at a point beyond v's
                    // bounds; for example, a DOWN at x = -5 or at x equal to the width counts as
                    // outside.
                    return event.getAction() == MotionEvent.ACTION_OUTSIDE
                            || (event.getAction() == MotionEvent.ACTION_DOWN
                            && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight()));
                }
            });
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // If dimming never happened, window is null and there is no alpha to restore.
                if (window != null) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.alpha = 1f;
                    window.setAttributes(lp);
                }
            }
        });
        return popupWindow;
    }

    private void darkenBackground() {
        // Without backgroundDark the window field is left untouched, so the dismiss listener does
        // nothing.
        if (!backgroundDark) {
            return;
        }
        Context ctx = context;
        // Unwraps nested ContextWrappers until an Activity appears; a chain that ends without one
        // leaves window unset and nothing is dimmed.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                window = ((Activity) ctx).getWindow();
                break;
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = bgDarkAlpha;
            window.setAttributes(lp);
        }
    }

    /**
     * Every setter writes into the single instance created in the constructor, and create()
     * returns that same instance; calling create() again rebuilds its PopupWindow.
     */
    public static class PopupWindowBuilder {
        private final CustomPopWindow customPopWindow;

        public PopupWindowBuilder(Context context) {
            customPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            customPopWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            customPopWindow.width = width;
            customPopWindow.height = height;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            customPopWindow.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder enableOutsideTouchableDissmiss(boolean dismiss) {
            customPopWindow.outsideTouchableDismiss = dismiss;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            customPopWindow.backgroundDark = dark;
            return this;
        }

        /**
         * Becomes the window alpha while shown, where 1 means no dimming.
         */
        public PopupWindowBuilder setBgDarkAlpha(float alpha) {
            customPopWindow.bgDarkAlpha = alpha;
            return this;
        }

        public CustomPopWindow create() {
            customPopWindow.build();
            return customPopWindow;
        }
    }
}
