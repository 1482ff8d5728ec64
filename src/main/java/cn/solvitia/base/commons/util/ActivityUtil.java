/*
 * Builds an explicit intent for the target activity, copies any extras from the bundle into it,
 * starts it from the given activity, and then finishes the caller only when isFinish is true.
 */
package cn.solvitia.base.commons.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转。
 */
public class ActivityUtil {

    /**
     * 带参数打开 target 页面；isFinish 为 true 时关闭当前页面。
     */
    public static void changeActivity(Activity activity, Class<?> target, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        if (isFinish) {
            activity.finish();
        }
    }
}
