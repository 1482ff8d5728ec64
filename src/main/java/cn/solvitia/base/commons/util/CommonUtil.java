/*
 * Gives quick access to the current user's webId and type through Login, checks JSON fields, and
 * reads server-sent feature switches from application preferences. The preference keys for the
 * switches are string resources.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;
import android.os.Build;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.login.Login;

import com.google.gson.JsonObject;

/**
 * 通用工具：当前用户、JSON 字段检查与服务端开关。
 */
public class CommonUtil {

    /**
     * 服务端开关：APP 是否显示为灰色，由开关配置写入。
     */
    public static boolean isAPPNeedGray = false;

    /**
     * 当前身份的 webId；没有当前用户时为 0。
     */
    public static int getWebId(Context context) {
        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
        return userDetailInfo == null ? 0 : userDetailInfo.getWebId();
    }

    /**
     * 当前身份的用户类型(见 UserTypeEnum)；没有当前用户时为 -1。
     */
    public static int getCurrentUserType(Context context) {
        UserDetailInfo userDetailInfo = Login.getInstance(context).getCurrentUserInfo();
        return userDetailInfo == null ? -1 : userDetailInfo.getUserType();
    }

    /**
     * JSON 对象含有该字段且值不为 null。
     */
    public static boolean checkJsonElement(JsonObject jsonObject, String key) {
        // The has check avoids calling get on an absent key. The isJsonNull check makes a field
        // that is present with a JSON null value count as missing.
        return jsonObject != null && key != null && jsonObject.has(key) && !jsonObject.get(key).isJsonNull();
    }

    /**
     * 系统版本在 Android 3.0 (API 11) 及以上。
     */
    public static boolean isAndroidVersionGreaterThanThree() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 服务端开关：作业使用小程序版本；未下发时为 false。
     */
    public static boolean getEnableUniHomework(Context context) {
        // The false default applies until a value has been stored under this key.
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_uni_homework), false);
    }

    /**
     * 服务端开关：AI 助教；未下发时为 false。
     */
    public static boolean getEnableAITeach(Context context) {
        return ApplicationSharedPreference.getInstance(context)
                .getBoolean(context.getString(R.string.commons_sp_key_enable_ai_teach), false);
    }
}
