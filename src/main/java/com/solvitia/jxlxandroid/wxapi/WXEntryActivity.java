/*
 * Routes each WeChat SDK response first to the inherited login handling and then to ShareManager,
 * so one callback activity serves both.
 */
package com.solvitia.jxlxandroid.wxapi;

import cn.solvitia.login.thirdlogin.BaseAuthActivity;
import cn.solvitia.share.ShareManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信登录与分享回调Activity
 */
public class WXEntryActivity extends BaseAuthActivity {

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        ShareManager.onResp(resp);
    }
}
