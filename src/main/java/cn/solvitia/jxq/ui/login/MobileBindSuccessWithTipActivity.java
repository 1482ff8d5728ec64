/*
 * Shows that the mobile passed in PARAM_MOBILE is now bound, and closes on its single button;
 * MobileBindActivity starts it after a successful bind.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.solvitia.jxq.ui.base.AppBaseActivity;

import javax.inject.Inject;

/**
 * Tells the user that the mobile is bound and that it now signs in too.
 */
public class MobileBindSuccessWithTipActivity extends AppBaseActivity {

    /**
     * Extra key that MobileBindActivity uses with putExtra; both sides must use this constant.
     */
    static final String PARAM_MOBILE = "PARAM_APP_MOBILE_BIND_SUCCESS_WITH_TIP_ACTIVITY_MOBILE_STRING";

    @Inject
    Context context;

    @Override
    protected String getActivityName() {
        return "绑定手机号成功界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solvitia.jxlxandroid.R.layout.activity_mobile_bind_success_with_tip);
        getActivityComponent().inject(this);

        String mobile = getIntent().getStringExtra(PARAM_MOBILE);
        TextView tvTip = findViewById(com.solvitia.jxlxandroid.R.id.tv_mobile_bind_success_tip);
        // A missing extra gives an empty number instead of the text null.
        tvTip.setText("手机号" + (mobile == null ? "" : mobile) + "绑定成功，今后可用该手机号和验证码登录。");
        findViewById(com.solvitia.jxlxandroid.R.id.btn_mobile_bind_success_ok).setOnClickListener(v -> finish());
    }
}
