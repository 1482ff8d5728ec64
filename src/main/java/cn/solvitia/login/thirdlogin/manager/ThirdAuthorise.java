package cn.solvitia.login.thirdlogin.manager;

import android.content.Context;

import cn.solvitia.login.thirdlogin.authInterface.AuthCallBack;

/**
 * Third-party authorisation. Plain stand-in: no third-party app signs the user in here, so start()
 * answers the callback with a failure.
 */
public class ThirdAuthorise {

    public enum AuthPlatform {
        WECHAT
    }

    private final Context context;
    private AuthPlatform authMode;
    private AuthCallBack callBack;

    private ThirdAuthorise(Context context) {
        this.context = context;
    }

    public static ThirdAuthorise with(Context context) {
        return new ThirdAuthorise(context);
    }

    public ThirdAuthorise setAuthMode(AuthPlatform authMode) {
        this.authMode = authMode;
        return this;
    }

    public ThirdAuthorise setCallBack(AuthCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void start() {
        if (callBack != null) {
            callBack.onFailed("");
        }
    }
}
