package cn.solvitia.library.util;

import android.content.Context;

import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.MetaUtil;

/**
 * 应用所属平台(host)的标识。
 * 应用的 host id 由 AndroidManifest 中 application 的 meta-data "HOST_ID" 指定；
 * 登录时以该 host id 登录，所以当前用户的 host 与应用的 host 相同。
 */
public class HostIdUtil {

    private static final String META_KEY_HOST_ID = "HOST_ID";

    private static int appHostId = -1;

    /** 应用的 host id，未配置时为 0 */
    public static int getAppHostId(Context context) {
        if (appHostId < 0) {
            appHostId = IntUtil.parseInt(MetaUtil.getMetaStringValue(context.getApplicationContext(), META_KEY_HOST_ID));
        }
        return appHostId;
    }

    /** 当前用户所属的 host id */
    public static int getUserHostId(Context context) {
        return getAppHostId(context);
    }

    /** 当前用户所属 host 的名称，接口参数 appName / hostName 使用 */
    public static String getUserHostName(Context context) {
        switch (getUserHostId(context)) {
            case 2:
                return "zxq";
            case 7:
                return "zxjx";
            case 9:
                return "jxt";
            case 10:
            case 12:
                return "zxjy";
            case 28:
                return "szjx";
            default:
                return "hnxxt";
        }
    }
}
