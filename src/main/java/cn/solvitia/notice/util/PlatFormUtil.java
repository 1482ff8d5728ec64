package cn.solvitia.notice.util;

import android.content.Context;

import cn.solvitia.library.util.HostIdUtil;

/**
 * The platform whose news types apply to the user: the host (brand) the user belongs to.
 */
public class PlatFormUtil {

    public static int getPlatForm(Context context) {
        return HostIdUtil.getUserHostId(context);
    }
}
