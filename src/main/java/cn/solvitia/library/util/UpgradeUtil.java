/*
 * Starts an in-app upgrade check through Beta, but only after BaseApplication reports that
 * third-party SDKs are initialized; before that the call returns and does nothing. When a user is
 * given, its webId becomes the crash-report user id. Then the listener is assigned and the check
 * runs. Any Throwable from these steps is logged through Logger and is not rethrown.
 */
package cn.solvitia.library.util;

import android.content.Context;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.tencent.bugly.crashreport.CrashReport;

import cn.solvitia.base.commons.domain.UserDetailInfo;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;

/**
 * 应用升级检查(Bugly Beta，在 SDKInitUtil.initBugly 中初始化)。
 * 在 RX_BUS_CHECK_UPGRADE 上发送任意值，首页会再次检查升级。
 */
public class UpgradeUtil {

    public static final String RX_BUS_CHECK_UPGRADE = "RX_BUS_CHECK_UPGRADE";

    /**
     * @param userInfo        当前用户，非空时以 webId 作为升级统计的用户标识
     * @param upgradeListener 非空时由调用方处理升级信息，为空时使用 Beta 的升级对话框
     * @param isSilence       true 时不提示“正在检查”“已是最新版本”等
     */
    public static void upgrade(Context context, UserDetailInfo userInfo, UpgradeListener upgradeListener, boolean isSilence) {
        if (!BaseApplication.getInstance().getIsThirdSdkInit()) {
            return;
        }
        try {
            if (userInfo != null) {
                CrashReport.setUserId(context, String.valueOf(userInfo.getWebId()));
            }
            // Beta.upgradeListener is a static field, so the listener set here stays in effect for
            // every later check until the next call replaces it.
            Beta.upgradeListener = upgradeListener;
            Beta.checkUpgrade(false, isSilence);
        } catch (Throwable e) {
            Logger.saveException(context, e);
        }
    }
}
