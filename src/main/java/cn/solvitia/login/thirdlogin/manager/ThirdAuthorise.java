package cn.solvitia.login.thirdlogin.manager;

import android.content.Context;

import cn.solvitia.login.thirdlogin.ThirdLoginUtil;
import cn.solvitia.login.thirdlogin.authInterface.AuthCallBack;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Third-party authorisation: start() asks WeChat for an authorisation code through the WeChat open
 * SDK; WeChat answers to WXEntryActivity (BaseAuthActivity), which hands the answer to onResp.
 */
public class ThirdAuthorise {

    public enum AuthPlatform {
        WECHAT
    }

    /** the callback of the request WeChat has not answered yet */
    private static AuthCallBack pending;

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
        String appId = ThirdLoginUtil.getAppId(context);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            callBack.onFailed("请检查您是否还未安装微信App");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = context.getPackageName();
        pending = callBack;
        if (!api.sendReq(req)) {
            pending = null;
            callBack.onFailed("");
        }
    }

    /**
     * WeChat's answer to start(): its code on consent, else the failure.
     */
    public static void onResp(BaseResp resp) {
        AuthCallBack callBack = pending;
        if (callBack == null || !(resp instanceof SendAuth.Resp)) {
            return;
        }
        pending = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            callBack.onSuccess(((SendAuth.Resp) resp).code);
        } else {
            callBack.onFailed(resp.errStr);
        }
    }
}
