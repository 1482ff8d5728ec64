/*
 * Static helpers for the soft keyboard, focus and view height. The keyboard methods fetch the
 * InputMethodManager from the given context and do nothing on null arguments. The two
 * closeKeyBoard variants share isTouchOutsideEditText, so they act only when the view is an
 * EditText and the touch lies outside its rectangle.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘、焦点与布局尺寸工具。
 */
public class UIUtil {

    public static void hideKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden for the window the view is attached to. A detached view has a
            // null token, and the request then has no window to act on.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may decline to show the keyboard.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 让 view 可获得焦点并取得焦点。
     */
    public static void getFocus(Context context, View view) {
        if (view == null) {
            return;
        }
        // Enabling focus in touch mode is needed first, because requestFocus does not give focus
        // to a view that cannot take it while the screen is in touch mode.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 输入框取得焦点，光标移到末尾，并弹出软键盘。
     */
    public static void getFocusAndShowKeyBoard(Context context, EditText editText) {
        if (editText == null) {
            return;
        }
        getFocus(context, editText);
        // Places the cursor after the last character. The keyboard is requested only after the
        // field holds focus.
        editText.setSelection(editText.getText().length());
        showKeyBoard(context, editText);
    }

    /**
     * 按下点落在输入框 view 之外时收起软键盘并让输入框失去焦点。
     */
    public static void closeKeyBoardAndReleaseFocus(Context context, View view, MotionEvent event) {
        if (isTouchOutsideEditText(view, event)) {
            hideKeyBoard(context, view);
            // Focus is cleared only after the keyboard is hidden, and only when the touch was
            // outside the field.
            view.clearFocus();
        }
    }

    /**
     * 按下点落在输入框 view 之外时收起软键盘，焦点保留。
     */
    public static void closeKeyBoardNotReleaseFocus(Context context, View view, MotionEvent event) {
        if (isTouchOutsideEditText(view, event)) {
            hideKeyBoard(context, view);
        }
    }

    public static void setLayoutHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view with no layout params, such as one not yet added to a parent, is left unchanged.
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = height;
        // Setting the same params object back makes the view request a new layout with the new
        // height.
        view.setLayoutParams(layoutParams);
    }

    private static boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // A view that is not an EditText, or a null event, counts as inside, so neither close
        // method does anything.
        if (!(view instanceof EditText) || event == null) {
            return false;
        }
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        float x = event.getX();
        float y = event.getY();
        // The bounds are exclusive, so a touch exactly on an edge counts as outside. For left 0
        // and width 100, x = 0 and x = 100 are both outside, while x = 50 is inside.
        return !(x > left && x < right && y > top && y < bottom);
    }
}
