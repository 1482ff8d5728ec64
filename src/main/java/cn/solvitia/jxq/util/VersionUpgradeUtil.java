/*
 * Detects the first run after an app version change by comparing the current version code with the
 * one last recorded in ACache. On a change, it forces a new login and resets the module fetch
 * time.
 */
package cn.solvitia.jxq.util;

import android.content.Context;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.util.ACache;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.homemodule.util.ModuleUtil;

public class VersionUpgradeUtil {

    private static final String VERSION_UPGRADE_UTIL_LAST_UPGRADE_VERSION = "VERSION_UPGRADE_UTIL_LAST_UPGRADE_VERSION";

    /**
     * 版本号变化时，标记需要重新登录并重置模块获取时间
     */
    public static void checkWhetherNeedDoVersionUpgrade(Context context) {
        try {
            String lastUpgradeVersion = ACache.get(context).getAsString(VERSION_UPGRADE_UTIL_LAST_UPGRADE_VERSION);
            String curVersionCode = String.valueOf(AppUtil.getAppVersionCode(context));
            // A missing record also counts as a change. The version is saved only after both
            // resets, and exceptions are swallowed, so a failure before the put repeats the work
            // on the next call.
            if (!curVersionCode.equals(lastUpgradeVersion)) {
                ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_need_login), true);
                ModuleUtil.resetGetModuleTimeToSP(context);
                ACache.get(context).put(VERSION_UPGRADE_UTIL_LAST_UPGRADE_VERSION, curVersionCode);
            }
        } catch (Exception e) {

        }
    }
}
