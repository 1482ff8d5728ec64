/*
 * onCreate fills the mobile label and the prefilled code, then picks the starting mode through
 * selectMode. selectMode keeps the two radio buttons and the code field in step. confirm decides
 * the result by whichever radio button is checked. The chosen mode, plus the trimmed code in code
 * mode, returns with result code 200. An empty code stops confirm before any result is set.
 */
package cn.solvitia.library.ui.smsopening;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 选择联系人开通短信服务的方式：1 为联系人回复短信开通，2 为输入联系人手机收到的验证码开通。
 * 确定后以 resultCode 200 返回 openMode(验证码方式同时返回 verificationCode)。
 */
@Route(path = "/library/SmsOpeningModeActivity")
public class SmsOpeningModeActivity extends XxtBaseActivity {

    static final String PARAM_MOBILE = "PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_MOBILE_STRING";
    static final String PARAM_OPEN_MODE_FLAG = "PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_OPEN_MODE_FLAG_INT";
    static final String PARAM_VERIFICATION_CODE = "PARAM_LIBRARY_SMS_OPENING_MODE_ACTIVITY_VERIFICATION_CODE_STRING";
    private static final int OPEN_MODE_REPLY = 1;
    private static final int OPEN_MODE_VERIFICATION_CODE = 2;
    private static final int RESULT_CODE_SMS = 200;

    private RadioButton rbReply;
    private RadioButton rbVerificationCode;
    private EditText etVerificationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_opening_mode);
        ((TextView) findViewById(R.id.tv_library_top_title)).setText("开通短信服务");
        findViewById(R.id.tv_library_top_back).setOnClickListener(v -> finish());
        // A missing mobile extra shows the label with nothing after it rather than the text
        // "null".
        String mobile = getIntent().getStringExtra(PARAM_MOBILE);
        ((TextView) findViewById(R.id.tv_sms_opening_mode_mobile)).setText(
                StringUtil.connectStrings("联系人手机：", mobile == null ? "" : mobile));
        rbReply = findViewById(R.id.rb_sms_opening_mode_reply);
        rbVerificationCode = findViewById(R.id.rb_sms_opening_mode_verification_code);
        etVerificationCode = findViewById(R.id.et_sms_opening_mode_verification_code);
        String code = getIntent().getStringExtra(PARAM_VERIFICATION_CODE);
        // A code passed in by the caller is shown again, so reopening the screen keeps what was
        // entered before.
        etVerificationCode.setText(code == null ? "" : code);
        rbReply.setOnClickListener(v -> selectMode(OPEN_MODE_REPLY));
        rbVerificationCode.setOnClickListener(v -> selectMode(OPEN_MODE_VERIFICATION_CODE));
        // Only a flag of exactly 2 starts in code mode; a missing flag, 0 or any other value
        // starts in reply mode.
        selectMode(getIntent().getIntExtra(PARAM_OPEN_MODE_FLAG, 0) == OPEN_MODE_VERIFICATION_CODE
                ? OPEN_MODE_VERIFICATION_CODE : OPEN_MODE_REPLY);
        findViewById(R.id.btn_sms_opening_mode_confirm).setOnClickListener(v -> confirm());
    }

    /**
     * Both buttons are set on every call, so exactly one stays checked; the code field is only
     * hidden in reply mode and keeps its text.
     */
    private void selectMode(int mode) {
        rbReply.setChecked(mode == OPEN_MODE_REPLY);
        rbVerificationCode.setChecked(mode == OPEN_MODE_VERIFICATION_CODE);
        etVerificationCode.setVisibility(mode == OPEN_MODE_VERIFICATION_CODE ? View.VISIBLE : View.GONE);
    }

    private void confirm() {
        Intent data = new Intent();
        // The checked button decides the mode, so a code typed before switching back to reply mode
        // is not returned.
        if (rbVerificationCode.isChecked()) {
            String code = StringUtil.trim(etVerificationCode.getText().toString());
            // A blank or whitespace-only code shows a toast and returns early; the screen stays
            // open and no result is set.
            if (StringUtil.isEmpty(code)) {
                ToastUtil.displayToastShort(this, "请输入联系人收到的验证码");
                return;
            }
            data.putExtra("openMode", OPEN_MODE_VERIFICATION_CODE);
            data.putExtra("verificationCode", code);
        } else {
            data.putExtra("openMode", OPEN_MODE_REPLY);
        }
        Logger.getInstance(this).writeClickLog("确定短信服务开通方式", getActivityName(), getActivityUrl(),
                "openMode=" + data.getIntExtra("openMode", 0));
        // The result code is 200, not RESULT_OK; callers must match 200 to read openMode and
        // verificationCode.
        setResult(RESULT_CODE_SMS, data);
        finish();
    }

    @Override
    protected String getActivityName() {
        return "短信服务开通方式页面";
    }
}
