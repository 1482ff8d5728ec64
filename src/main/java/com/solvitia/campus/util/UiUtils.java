/*
 * Static shortcuts for resources, views and window styling. Most helpers resolve against the
 * application instance from getContext, so they use app-level configuration rather than an
 * activity's theme. The attribute helpers and setStatusBar instead take the context or activity
 * they act on.
 */
package com.solvitia.campus.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.aliyun.utils.AppUtils;
import com.solvitia.nm.campus.base.CampusApplication;

public class UiUtils {
    /**
     * Returns the application object, which lives as long as the process and is usable where no
     * activity is at hand.
     */
    public static Context getContext() {
        return CampusApplication.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(@StringRes int id) {
        return getResources().getString(id);
    }

    public static String[] getStringArray(@ArrayRes int id) {
        return getResources().getStringArray(id);
    }

    @ColorInt
    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    @ColorInt
    public static int getColor(@ColorRes int id, Resources.Theme theme) {
        // The theme-taking overload exists only from API 23; older devices fall back to the plain
        // lookup, and the theme argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return getResources().getColor(id, theme);
        } else {
            return getResources().getColor(id);
        }
    }

    public static Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }


    public static int getImageResIdByName(String iconName) {
        // Looks up a mipmap by name in the app's own package; getIdentifier yields 0 when no such
        // resource exists, so callers must check for 0 before using the id.
        return getResources().getIdentifier(iconName, "mipmap", AppUtils.getPackageName(CampusApplication.getInstance()));
    }

    public static View inflate(@LayoutRes int resId) {
        // With no parent, the layout's root layout_ attributes are not applied until the caller
        // attaches the view.
        return View.inflate(getContext(), resId, null);
    }

    public static void setStatusBar(Activity activity) {
        // From API 21 the content is laid out behind a transparent status bar; on API 19 and 20 a
        // translucent bar is the closest effect; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            );
            // Needed for setStatusBarColor to take effect, together with clearing the translucent
            // flag above.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static ColorStateList getColorList(int id) {
        return ContextCompat.getColorStateList(getContext(), id);
    }

    public static void setCompoundDrawables(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Drawables keep their intrinsic size; passing null leaves that side empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }


    public static int getAttrsColor(Context context, int attr, int defaultColor) {
        // A one-element attribute array, so the value is read at index 0; defaultColor is returned
        // when the theme does not define attr.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        int color = typedArray.getColor(0, defaultColor);
        // Recycling returns the TypedArray for reuse, so it must not be read afterwards.
        typedArray.recycle();
        return color;
    }


    public static int getAttrsResourceId(Context context, int attr, int defaultResId) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attr});
        // Same lookup as getAttrsColor, but it yields the resource id, or defaultResId when the
        // attribute is missing.
        int color = typedArray.getResourceId(0, defaultResId);
        typedArray.recycle();
        return color;
    }
}
