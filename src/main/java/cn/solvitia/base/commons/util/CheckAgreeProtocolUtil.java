/*
 * Keeps the user's protocol-agreement flag in a lazily created singleton, reading shared
 * preferences only on the first isAgreeProtocol call and after that serving the cached value;
 * setAgreeProtocol writes both the preference and the cached value.
 */
package cn.solvitia.base.commons.util;

import android.content.Context;

import cn.solvitia.base.commons.R;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;

/**
 * 用户协议同意状态的读取与保存
 */
public class CheckAgreeProtocolUtil {

    private static CheckAgreeProtocolUtil instance;

    private CheckAgreeProtocolUtil() {
    }

    public static CheckAgreeProtocolUtil getInstance() {
        if (instance == null) {
            synchronized (CheckAgreeProtocolUtil.class) {
                if (instance == null) {
                    instance = new CheckAgreeProtocolUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Set after the first preference read, after which isAgreeProtocol returns the cached value
     * without reading preferences.
     */
    private boolean isReadAgreeProtocolFromSp;
    private boolean isAgreeProtocol;

    public boolean isAgreeProtocol(Context context) {
        if (!isReadAgreeProtocolFromSp) {
            // Defaults to false when no value has been saved.
            isAgreeProtocol = ApplicationSharedPreference.getInstance(context).getBoolean(context.getString(R.string.commons_sp_key_has_show_welcome_page), false);
            isReadAgreeProtocolFromSp = true;
        }
        return isAgreeProtocol;
    }

    public void setAgreeProtocol(Context context, boolean isAgreeProtocol) {
        ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_has_show_welcome_page), isAgreeProtocol);
        // Updating the cached value keeps later reads in step with what was just saved.
        this.isAgreeProtocol = isAgreeProtocol;
    }
}
