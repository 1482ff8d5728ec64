/*
 * Opens the join-unit web page in WebViewPageActivity through ARouter, either on the H5 host or
 * from a default URL resource. A user who is not logged in is sent to the login page instead.
 */
package cn.solvitia.library.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.solvitia.base.commons.util.H5HostUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.library.R;
import cn.solvitia.login.Login;

/**
 * 加入单位(班级/学校)入口。
 * 服务端开关 enableH5JoinUnit 打开时进入 H5 域名(H5HostUtil)下的加入单位页面，否则进入默认的加入单位页面；
 * 未登录时先去登录。
 */
public class JoinUnitUtil {

    /**
     * volatile plus the double-checked lock in getInstance lets every thread see one fully built
     * instance. The application context from the first call is kept.
     */
    private static volatile JoinUnitUtil instance;

    private final Context context;
    /**
     * Shared by all callers of the singleton; false until setEnableH5JoinUnit(true) is called.
     */
    private boolean enableH5JoinUnit;

    private JoinUnitUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static JoinUnitUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (JoinUnitUtil.class) {
                if (instance == null) {
                    instance = new JoinUnitUtil(context);
                }
            }
        }
        return instance;
    }

    public void setEnableH5JoinUnit(boolean enableH5JoinUnit) {
        this.enableH5JoinUnit = enableH5JoinUnit;
    }

    public void gotoJoinUnit() {
        if (!Login.getLoginFlag(context)) {
            ARouter.getInstance().build("/app/LoginActivity").navigation();
            return;
        }
        String url;
        String h5Host = H5HostUtil.getInstance().getH5Host();
        // The H5 page needs both the switch and a non-empty host. With the switch on but an empty
        // host, library_url_join_unit is still opened.
        if (enableH5JoinUnit && !StringUtil.isEmpty(h5Host)) {
            url = StringUtil.connectStrings(h5Host, context.getString(R.string.library_path_h5_join_unit));
        } else {
            url = context.getString(R.string.library_url_join_unit);
        }
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }
}
