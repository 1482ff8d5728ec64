/*
 * Static helpers that show, hide or toggle the soft keyboard through the InputMethodManager system
 * service, looked up from a View's context or from an Activity. Most helpers do nothing when no
 * input method service is found; hideKeyboardActivity instead stops when the manager is inactive,
 * nothing has focus, or the focused view has no window token.
 */
package cn.solvitia.grade.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

	public static void showKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Focus is requested first because showSoftInput targets the view that will receive
			// the typed input.
			v.requestFocus();
			imm.showSoftInput(v, 0);
		}
	}

	public static void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Hiding goes by window token, so any view attached to the window works; a detached
			// view has no token.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static void toggleSoftInput(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The view is used only to reach a context; the toggle acts on whatever input method
			// is current.
			imm.toggleSoftInput(0, 0);
		}
	}

	public static void closeKeybord(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// The decor view's token covers the whole window, so no focused view is needed.
			imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
					.getWindowToken(), 0);
		}
	}

	public static void hideKeyboardActivity(Activity activity) {
		InputMethodManager manager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (!manager.isActive()) {
			return;
		}
		View currentFocus = activity.getCurrentFocus();
		if (currentFocus == null) {
			return;
		}
		IBinder iBinder = currentFocus.getWindowToken();
		if (iBinder != null) {
			// HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
			manager.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
