/*
 * Receives WeChat's answer intent, passes it through the SDK's handleIntent so it reaches onResp
 * and from there ThirdAuthorise.onResp, and closes straight away, whether it was just created or
 * reused.
 */
package cn.solvitia.login.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.solvitia.login.thirdlogin.manager.ThirdAuthorise;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Callback screen of the third-party sign-in SDK: WeChat starts it with its answer, which the SDK
 * hands to onResp; the screen then closes.
 */
public class BaseAuthActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ThirdLoginUtil.getAppId(this), false);
        api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns this newest answer rather than the one
        // that created the screen.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    /**
     * Requests from WeChat are ignored; only answers to start() matter here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ThirdAuthorise.onResp(resp);
    }
}
