/*
 * Dropdown menu built in code. Chained setters store the menu texts, anchor, listener and dim
 * amount. Each popUp call builds a new PopupWindow holding a vertical list of rows and measures it
 * so its right edge lines up with the anchor's. It dims the hosting Activity window by dimAmount
 * and restores the window on dismiss. Tapping a row dismisses the popup and then reports that
 * row's index, and popUp does nothing when there is no anchor or no menu.
 */
package cn.solvitia.base.commons.widget.menupop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 锚定在某个View下方（右对齐）的弹出菜单，点击菜单项后关闭并回调位置。
 * 弹出时按 dimAmount 使页面变暗（默认 0.3，0 表示不变暗）。
 */
public class MenuPop {

    private final Context context;
    /**
     * Holds its own copy of the menu texts, so changes to the caller's list after setMenus are not
     * seen.
     */
    private final List<String> menus = new ArrayList<>();
    private View anchor;
    private OnPopMenuClickListener popMenuClickListener;
    /**
     * The window alpha while shown is 1 - dimAmount, so 0.3 gives 0.7.
     */
    private float dimAmount = 0.3f;

    public MenuPop(Context context) {
        this.context = context;
    }

    public MenuPop setMenus(List<String> menus) {
        this.menus.clear();
        if (menus != null) {
            this.menus.addAll(menus);
        }
        return this;
    }

    public MenuPop setMenus(String[] menus) {
        // A null array clears the menus, and popUp then shows nothing.
        return setMenus(menus == null ? null : Arrays.asList(menus));
    }

    public MenuPop setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public MenuPop setPopMenuClickListener(OnPopMenuClickListener listener) {
        this.popMenuClickListener = listener;
        return this;
    }

    public MenuPop setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public void popUp() {
        if (anchor == null || menus.isEmpty()) {
            return;
        }
        // Content and popup are rebuilt on every call; a popup shown earlier is not dismissed
        // here.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        // The stroke width is 1 raw pixel, not converted from dp like the radius.
        bg.setStroke(1, Color.parseColor("#E5E5E5"));
        content.setBackground(bg);
        final PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < menus.size(); i++) {
            // A final copy of the index, captured by the click listener for that row.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(menus.get(i));
            item.setTextColor(Color.parseColor("#333333"));
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setMinWidth(dp(100));
            item.setPadding(dp(20), 0, dp(20), 0);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed before the listener runs.
                    popupWindow.dismiss();
                    if (popMenuClickListener != null) {
                        popMenuClickListener.onPopMenuClick(position);
                    }
                }
            });
            // MATCH_PARENT width stretches every row to the widest one, and each row is at least
            // 100 dp wide.
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        }
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // The measured width is needed before showing to compute the horizontal offset at the last
        // step.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final Window window = findWindow();
        // With no Activity found or dimAmount of 0 or below, no dimming happens and no restore
        // listener is set.
        if (window != null && dimAmount > 0f) {
            setWindowAlpha(window, 1f - dimAmount);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(window, 1f);
                }
            });
        }
        // Example: a 200 px anchor and a 300 px menu give an x offset of -100, so their right
        // edges line up.
        popupWindow.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(), 0);
    }

    private Window findWindow() {
        Context ctx = context;
        // Unwraps ContextWrappers until an Activity turns up; returns null when the chain ends
        // without one.
        while (ctx instanceof ContextWrapper) {
            if (ctx instanceof Activity) {
                return ((Activity) ctx).getWindow();
            }
            ctx = ((ContextWrapper) ctx).getBaseContext();
        }
        return null;
    }

    private static void setWindowAlpha(Window window, float alpha) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * Converts dp to pixels, truncating, e.g. 44 dp at density 2.75 gives 121.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnPopMenuClickListener {
        void onPopMenuClick(int position);
    }
}
