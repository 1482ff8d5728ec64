/*
 * Holds static helpers for the circle screens: showing and hiding the soft keyboard, storing the
 * selected pager page in shared preferences, and deciding from a circle's publish flag and the
 * user's role whether the user may post. The methods share no state.
 */
package cn.solvitia.circle.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.circle.R;
import cn.solvitia.circle.internal.domain.CirclePublishPermissionEnum;
import cn.solvitia.circle.internal.domain.CircleUserRoleEnum;
import cn.solvitia.circle.ui.bean.CircleInfo;

public class CircleCommonUtils {
    public static void  showSoftInput(Context context,View view){
        // The catch swallows any Throwable, including a missing service, so callers get no
        // exception from this method.
        try {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown,
            // so this call only shows it if it is currently down.
            if (im != null)
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Throwable e) {
        }
    }
    
    public static void hideSoftInput(Context context,View view){
        try {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null)
                im.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable e) {
        }
    }
    
    public static boolean isShowSoftInput(Context context){
      InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      return im.isActive();
    }
    
    /**
     * 获取当前班级圈界面viewPager下标位置
     */
    public static int getCurrentPageIndex(Context ctx) {
        // Returns page 0 when no index has been stored yet.
        return ApplicationSharedPreference.getInstance(ctx).getInt(
                ctx.getString(R.string.commons_sp_key_circle_page_index), 0);
    }

    /**
     * 设置班级圈界面viewPager下标位置
     */
    public static void setCurrentPageIndex(Context ctx, int pageIndex) {
            // Writes under the same resource-based key that getCurrentPageIndex reads.
            ApplicationSharedPreference.getInstance(ctx).set(
                    ctx.getString(R.string.commons_sp_key_circle_page_index), pageIndex);
    }

    /**
     * 获取发表动态权限
     */
    public static boolean getUserPublishPermission(CircleInfo circleInfo) {
        // Starts as false, which is also the result for a null circle.
        boolean canCreater = false;

        if (circleInfo != null) {
            int publishFlag = circleInfo.getPublishFlag();
            // Example: the teachers-only flag with a master or teacher role gives true, and the
            // same flag with any other role gives false. The all-members flag gives true whatever
            // the role. Any other flag value gives false.
            if (publishFlag == CirclePublishPermissionEnum.ALL_TEACHER.getPublishDynamicPermission()) {
                int role = circleInfo.getUnitRole();
                if (role == CircleUserRoleEnum.MASTER.getUserRole() || role == CircleUserRoleEnum.TEACHER.getUserRole())
                    canCreater = true;
                else
                    canCreater = false;
            } else if (publishFlag == CirclePublishPermissionEnum.ALL_MEMBER.getPublishDynamicPermission()) {
                canCreater = true;
            } else {
                canCreater = false;
            }
        }
        return canCreater;
    }
}
