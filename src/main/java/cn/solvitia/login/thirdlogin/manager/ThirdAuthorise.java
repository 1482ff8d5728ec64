package cn.solvitia.login.thirdlogin.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.solvitia.login.thirdlogin.authInterface.AuthCallBack;

import java.util.UUID;

/**
 * Third-party authorisation. Plain stand-in: no WeChat app is on the host, so start() answers the
 * callback as the app's authorisation would, on the main thread, with the code of this install's
 * WeChat user (made once and kept).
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
        if (callBack == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences("third_authorise", Context.MODE_PRIVATE);
        String code = preferences.getString("wx_code", null);
        if (code == null) {
            code = "wx" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("wx_code", code).apply();
        }
        final String authCode = code;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSuccess(authCode));
    }
}
