/*
 * Static helpers that show, hide or toggle the soft keyboard through the system
 * InputMethodManager, either for a given view or for an activity's window. Every method except
 * hideKeyboardActivity returns without effect when the manager is null.
 */
package cn.solvitia.gradenew.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // Focus is requested first because the input method opens for the focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    public static void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so it hides the keyboard for whatever window the view is
        // attached to.
        if (null != imm) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void toggleSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.toggleSoftInput(0, 0);
    }

    /**
     * 关闭键盘
     */
    public static void closeKeybord(Activity mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token covers the whole activity window, regardless of which view
            // has focus.
            imm.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * 隐藏输入键盘
     */
    public static void hideKeyboardActivity(Activity activity) {
        /*隐藏软键盘*/
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the manager is active and a focused view is attached to a window;
        // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly open.
        if (inputMethodManager.isActive()) {
            View v = activity.getCurrentFocus();
            if (v != null && v.getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
