/*
 * Runs the mobile-binding screen. On create it attaches itself to MobileBindPresenter and asks for
 * the current binding; its buttons then request an SMS code and bind. The presenter answers
 * through onCheckBind, onGetSmsCode and onBindMobile on the main thread. The get-code button stays
 * disabled from the request until a failure or the end of a 60-second countdown. onDestroy cancels
 * the countdown and detaches the presenter.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.solvitia.base.commons.ui.base.MvpView;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.jxq.ui.base.AppBaseActivity;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Binds a mobile to the signed-in account with an SMS code; on success shows
 * MobileBindSuccessWithTipActivity.
 */
public class MobileBindActivity extends AppBaseActivity implements MvpView {

    /**
     * Eleven digits starting with 1. For example, 13912345678 matches, while 23912345678 and any
     * 10-digit number do not; input is trimmed before matching.
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    @Inject
    Context context;
    @Inject
    MobileBindPresenter mobileBindPresenter;

    private TextView tvBindState;
    private EditText etMobile;
    private EditText etCode;
    private Button btnGetCode;
    private CountDownTimer countDownTimer;

    @Override
    protected String getActivityName() {
        return "绑定手机号界面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solvitia.jxlxandroid.R.layout.activity_mobile_bind);
        // Injection must come before attachView, because mobileBindPresenter is null until it
        // runs.
        getActivityComponent().inject(this);
        mobileBindPresenter.attachView(this);

        tvBindState = findViewById(com.solvitia.jxlxandroid.R.id.tv_mobile_bind_state);
        etMobile = findViewById(com.solvitia.jxlxandroid.R.id.et_mobile_bind_mobile);
        etCode = findViewById(com.solvitia.jxlxandroid.R.id.et_mobile_bind_code);
        btnGetCode = findViewById(com.solvitia.jxlxandroid.R.id.btn_mobile_bind_get_code);
        findViewById(com.solvitia.jxlxandroid.R.id.tv_mobile_bind_close).setOnClickListener(v -> finish());
        btnGetCode.setOnClickListener(v -> getCode());
        findViewById(com.solvitia.jxlxandroid.R.id.btn_mobile_bind_bind).setOnClickListener(v -> bind());

        // Runs last, after the views are found, because onCheckBind uses tvBindState.
        mobileBindPresenter.checkBind(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer write to the button of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        mobileBindPresenter.detachView();
    }

    private void getCode() {
        String mobile = etMobile.getText().toString().trim();
        if (!MOBILE_PATTERN.matcher(mobile).matches()) {
            // Empty input gets its own message; any other text that fails the pattern gets the
            // general one.
            ToastUtil.displayToastShort(context, mobile.isEmpty() ? "手机号为空，请重新输入" : "请输入正确的手机号码");
            return;
        }
        // Disabled before the request so that repeated taps cannot send several codes;
        // onGetSmsCode enables it again on failure or when the countdown ends.
        btnGetCode.setEnabled(false);
        mobileBindPresenter.getSmsCode(context, mobile);
    }

    private void bind() {
        String mobile = etMobile.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!MOBILE_PATTERN.matcher(mobile).matches()) {
            ToastUtil.displayToastShort(context, "请输入正确的手机号码");
            return;
        }
        if (code.isEmpty()) {
            ToastUtil.displayToastShort(context, "请输入验证码");
            return;
        }
        // The HUD is closed in onBindMobile on both success and failure.
        XXTHud.show(context, "正在绑定", false);
        mobileBindPresenter.bindMobile(context, mobile, code);
    }

    void onCheckBind(boolean isBind, String mobile) {
        tvBindState.setVisibility(isBind ? View.VISIBLE : View.GONE);
        if (isBind) {
            tvBindState.setText("当前绑定的手机号：" + mobile);
        }
    }

    void onGetSmsCode(boolean success, String tip) {
        if (!success) {
            btnGetCode.setEnabled(true);
            ToastUtil.displayToastShort(context, tip);
            return;
        }
        etCode.requestFocus();
        // 60000 ms with a tick every 1000 ms: the button shows the whole seconds left, such as
        // 59s, then onFinish restores the label and enables it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
            }
        }.start();
    }

    void onBindMobile(boolean success, String mobile, String tip) {
        XXTHud.dismiss();
        if (!success) {
            ToastUtil.displayToastShort(context, tip);
            return;
        }
        Intent intent = new Intent(context, MobileBindSuccessWithTipActivity.class);
        intent.putExtra(MobileBindSuccessWithTipActivity.PARAM_MOBILE, mobile);
        startActivity(intent);
        // The screen finishes after starting the success screen, so going back does not return to
        // this form.
        finish();
    }
}
