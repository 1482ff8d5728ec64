package cn.solvitia.circlenew.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.bean.CircleInfo;

public class CircleCommonUtils {

    /**
     * 显示键盘
     */
    public static void showSoftInput(Context context, View view) {
        // Requests the keyboard for the given view; a call while it is already up leaves it shown.
        // Any failure is swallowed.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        } catch (Throwable e) {
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftInput(Context context, View view) {
        // Needs a view attached to a window to get its token. Any failure is swallowed.
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable e) {
        }
    }

    /**
     * 判断键盘是否已经打开
     */
    public static boolean isShowSoftInput(Context context) {
        // isActive() with no view reports whether any view is active for input, not strictly
        // whether the keyboard is on screen.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return inputMethodManager.isActive();
    }

    //获取当前发布页的序列号
    public static int getCurrentPageIndex(Context context) {
        // Returns 0 when nothing has been stored. Uses the same preference key as
        // setCurrentPageIndex.
        return ApplicationSharedPreference.getInstance(context).getInt(context.getString(R.string.commons_sp_key_circle_page_index), 0);
    }

    //设置当前发布页的序列号
    public static void setCurrentPageIndex(Context context, int index) {
        ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_circle_page_index), index);
    }

    //判断用户是否具有发布权限
    public static boolean getUserPublishPermission(CircleInfo circleInfo) {
        // Only a flag of exactly 1 grants permission. A null circle (a screen whose circle has not
        // arrived yet) gives false.
        return circleInfo != null && circleInfo.getUserPublishFlag() == 1;
    }
}
