/*
 * One screen with two states chosen by the handle flag: cancelling sets result 200 with openMode 0
 * and closes, while the other state only closes.
 */
package cn.solvitia.library.ui.smsopening;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.library.R;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 联系人短信服务的开通状态页。handleFlag 为 2 时联系人已开通，可以取消开通：确认后以 resultCode 200
 * 返回 openMode 0(未开通)。
 */
@Route(path = "/library/SmsOpeningActivity")
public class SmsOpeningActivity extends XxtBaseActivity {

    static final String PARAM_HANDLE_FLAG = "PARAM_LIBRARY_SMS_OPENING_ACTIVITY_HANDLE_FLAG_INT";
    private static final int HANDLE_FLAG_CANCEL = 2;
    private static final int RESULT_CODE_SMS = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_opening);
        ((TextView) findViewById(R.id.tv_library_top_title)).setText("短信服务");
        findViewById(R.id.tv_library_top_back).setOnClickListener(v -> finish());
        // A missing flag falls back to HANDLE_FLAG_CANCEL, so the screen then shows the opened
        // state with the cancel button.
        int handleFlag = getIntent().getIntExtra(PARAM_HANDLE_FLAG, HANDLE_FLAG_CANCEL);
        TextView tvStatus = findViewById(R.id.tv_sms_opening_status);
        Button btnHandle = findViewById(R.id.btn_sms_opening_handle);
        if (handleFlag == HANDLE_FLAG_CANCEL) {
            tvStatus.setText(R.string.library_sms_opened);
            btnHandle.setText("取消开通");
            btnHandle.setOnClickListener(v -> {
                Logger.getInstance(this).writeClickLog("点击取消开通短信服务", getActivityName(), getActivityUrl(), "");
                Intent data = new Intent();
                // openMode 0 tells the caller the contact's SMS service is to be turned off.
                data.putExtra("openMode", 0);
                setResult(RESULT_CODE_SMS, data);
                finish();
            });
        } else {
            tvStatus.setText(R.string.library_sms_not_open);
            btnHandle.setText("返回");
            btnHandle.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected String getActivityName() {
        return "短信服务开通状态页面";
    }
}
