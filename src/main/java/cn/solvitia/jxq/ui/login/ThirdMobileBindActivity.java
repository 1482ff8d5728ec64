/*
 * Lets a user bind a mobile number to the login identified by wxCode. The user enters an 11-digit
 * number, requests an SMS code, accepts the protocol links and taps bind, which hands wxCode, the
 * number and the code to the presenter. The presenter replies through the view callbacks:
 * getSmsCodeSuccess starts a 60-second resend countdown, startLogin shows a progress HUD, and the
 * stopLogin overloads all lead into one three-argument method. That method either finishes the
 * page after a delay or shows the error as a toast or dialog. onCreate must inject dependencies,
 * bind views and read router extras before initViews wires up the text-change streams and
 * throttled click handlers. Leaving early by the back key or the close icon goes through a
 * confirmation dialog.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.XXTCountDownTimer;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.PrivacyUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cxyzy.tools.snet.SplitNumEditText;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;

public class ThirdMobileBindActivity extends AppBaseActivity implements ThirdMobileBindMvpView {

    /**
     * Filled by getActivityComponent().inject in onCreate, so it must be injected before
     * attachView; it is detached in onDestroy.
     */
    @Inject
    ThirdMobileBindPresenter mobileBindPresenter;
    /**
     * Activity-scoped context used throughout for toasts, dialogs, preferences, resources and
     * click logging.
     */
    @ActivityContext
    @Inject
    Context context;

    /**
     * Set from the intent extras by ARouter.getInstance().inject in onCreate, and stays null when
     * no extra is passed. It is sent unchanged with every bind request.
     */
    String wxCode;

    @BindView(cn.solvitia.ai.R.id.iftv_close)
    IconFontTextView iftvClose;
    @BindView(com.solvitia.jxlxandroid.R.id.snet_mobile)
    SplitNumEditText snetMobile;
    @BindView(com.solvitia.jxlxandroid.R.id.btn_get_sms_code)
    Button btnGetCode;
    @BindView(com.solvitia.jxlxandroid.R.id.snet_code)
    SplitNumEditText snetCode;
    @BindView(com.solvitia.jxlxandroid.R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(com.solvitia.jxlxandroid.R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(com.solvitia.jxlxandroid.R.id.btn_bind)
    QMUIRoundButton btnBindImmediately;
    @BindView(com.solvitia.jxlxandroid.R.id.rl_bind)
    RelativeLayout rlBind;
    @BindView(com.solvitia.jxlxandroid.R.id.tv_bind_info)
    TextView tvBindInfo;

    /**
     * Created in initViews, and getSmsCodeSuccess calls startTimer on it, so that callback depends
     * on initViews having run first.
     */
    private XXTCountDownTimer xxtCountDownTimer;
    /**
     * Set by the map-taking stopLogin overload just before it delegates, then read later by the
     * delayed success callback. When it is null or empty, no join state is stored and the password
     * page is never opened.
     */
    private Map<String, Object> settingAndJoinMap;
    private String mobile = "", smsCode = "";
    /**
     * Matches exactly 11 digits starting with 1, such as a 1 followed by ten digits; a 10-digit
     * entry or one starting with 2 fails. Only the get-code handler uses it, while the bind button
     * enables on length alone.
     */
    private static Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");
    private boolean isMobileAvailable = false, isSmsCodeAvailable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘：弹出不遮挡内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(com.solvitia.jxlxandroid.R.layout.activity_mobile_bind_third);
        // Dependency injection comes before attachView so that mobileBindPresenter and context are
        // non-null when first used.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Reads wxCode from the intent extras before any bind click can use it.
        ARouter.getInstance().inject(this);
        mobileBindPresenter.attachView(this);
        // Runs last because it uses the bound views, the injected context and the attached
        // presenter.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this destroyed view.
        mobileBindPresenter.detachView();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor("#C2FFD4")
                .init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.getInstance(context).writeClickLog("点击返回按钮", getActivityName(), getActivityUrl(), "返回");
            exitToast();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Runs the base back handling, then hides the keyboard for both number fields.
        hideKeyBoard();
    }

    /**
     * 获取验证码失败
     */
    @Override
    public void getSmsCodeFailed(String errorStr) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!StringUtil.isEmpty(errorStr)) {
            ToastUtil.displayToastLong(context, errorStr);
        }
    }

    /**
     * 获取验证码成功
     */
    @Override
    public void getSmsCodeSuccess() {
        // The one-minute lockout starts only on this success callback, so a failed request leaves
        // the button enabled.
        xxtCountDownTimer.startTimer();
    }

    /**
     * 开始登录
     */
    @Override
    public void startLogin() {
        // The HUD shown here is dismissed later by stopLogin: after the delay on success, or at
        // the end of the failure branch.
        XXTHud.show(context, getString(cn.solvitia.jxt.R.string.logining), true);
    }

    /**
     * 停止登录
     */
    @Override
    public void stopLogin(boolean success, Map<String, Object> settingAndJoinMap) {
        // The map is stored first because the three-argument overload reads it later, from the
        // delayed callback. On failure the error text is the generic login-failure string; on
        // success it is empty.
        this.settingAndJoinMap = settingAndJoinMap;
        stopLogin(success, !success ? getString(cn.solvitia.jxt.R.string.login_fail) : "");
    }

    /**
     * 停止登录
     *
     * @param success
     * @param errorStr
     */
    @Override
    public void stopLogin(boolean success, String errorStr) {
        // -1 matches none of the special error codes, so a failure from here always ends in the
        // toast branch.
        stopLogin(success, errorStr, -1);
    }

    @Override
    public void stopLogin(boolean success, String errorStr, int error_code) {
        if (success) {
            try {
                // Waits 1000 ms, then continues on the main thread so that the HUD, preferences
                // and navigation run on the UI thread. The outer try only guards building the
                // chain.
                Observable.just(1)
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer o) {
                                // Any exception in this block is caught and dropped, which also
                                // skips the finish() and broadcast that follow it.
                                try {
                                    XXTHud.dismiss();
                                    //登录成功后，判断用户是否设置了数字密码
                                    String spKey = context.getString(cn.solvitia.ai.R.string.commons_sp_key_skip_times) + getUserInfo().getMobile();
                                    int skipTimes = ApplicationSharedPreference.getInstance(context).getInt(spKey, 0);

                                    if (settingAndJoinMap != null && !settingAndJoinMap.isEmpty()) {
                                        // pwdSetState is true only when the key exists and holds
                                        // true. joinUnitState falls back to 2 when its key is
                                        // missing or null, and the token falls back to an empty
                                        // string.
                                        boolean pwdSetState = settingAndJoinMap.containsKey("pwdSetState") && (boolean) settingAndJoinMap.get("pwdSetState");
                                        int joinUnitState = settingAndJoinMap.containsKey("joinUnitState") && settingAndJoinMap.get("joinUnitState") != null ? IntUtil.parseInt(settingAndJoinMap.get("joinUnitState").toString()) : 2;
                                        String token = settingAndJoinMap.containsKey("mobileCodeCheckToken") ? (String) settingAndJoinMap.get("mobileCodeCheckToken") : "";

                                        //放到sp中
                                        ApplicationSharedPreference.getInstance(context).set("KEY_JOIN_UNIT_STATUS_INT", joinUnitState);

                                        //未设置密码时跳转到密码设置页
                                        if (!pwdSetState && skipTimes != 1) {
                                            // With pwdSetState false, a skip count of 0 opens the
                                            // password page, while exactly 1 skips it. The route
                                            // flags mark the entry as coming from login in
                                            // set-password mode, and the token is passed along.
                                            ARouter.getInstance().build("/setting/PasswordManagerActivity")
                                                    .withBoolean("PARAM_SETTING_PASSWORD_MANAGER_ACTIVITY_IS_FROM_LOGIN_BOOLEAN", true)
                                                    .withBoolean("PARAM_SETTING_PASSWORD_MANAGER_ACTIVITY_IS_SET_PWD_BOOLEAN", true)
                                                    .withString("PARAM_SETTING_PASSWORD_MANAGER_ACTIVITY_NOTIFY_TOKEN_STRING", token)
                                                    .navigation();
                                        }
                                    }
                                    // Runs whether or not the password page was opened, and also
                                    // when the map is null or empty. It then broadcasts the
                                    // finish_ac tag on RxBusWithTag for any listener.
                                    finish();
                                    RxBusWithTag.getInstance().send("finish_ac", "");
                                } catch (Exception e) {
                                }
                            }
                        });
            } catch (Exception e) {
            }
        } else {
            // The code-specific handling below applies only to the four listed host ids; every
            // other host gets the plain toast.
            int hostId = HostIdUtil.getAppHostId(context);
            boolean isDialogHost = hostId == 1 || hostId == 2 || hostId == 12 || hostId == 28;
            if (isDialogHost
                    && (error_code == 304 || (error_code >= 306 && error_code <= 308))) {
                if (error_code >= 306 && error_code <= 308) {
                    // The count falls as the code rises: 306 gives 309 - 306 = 3, and 308 gives 1.
                    int times = 309 - error_code;
                    String errorContent = "账号或密码错误，您还有" + String.valueOf(times) + "次机会，超过将锁定账号24小时。";
                }
            } else if (isDialogHost
                    && (error_code == 302 || error_code == 303
                    || error_code == 305
                    || error_code == 309)) {
                // On these hosts, codes 302, 303, 305 and 309 show errorStr in a one-button notice
                // dialog with the cancel button, divider and close icon hidden. An empty message
                // shows nothing.
                if (!StringUtil.isEmpty(errorStr)) {
                    XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context).setDialogTitle("温馨提醒").setTip(errorStr)
                            .setBtnConfirm("我知道了", View.VISIBLE).setBtnCancel("", View.GONE)
                            .setBtnDivider(View.GONE).setTipGravity(Gravity.LEFT).setIvCloseVisibility(View.GONE)
                            .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                @Override
                                public void onBtnConfirmClick() {
                                    Logger.getInstance(context).writeClickLog("点击我知道了按钮", getActivityName(), getActivityUrl(), "");
                                }

                                @Override
                                public void onBtnCancelClick() {
                                }
                            });
                    xxtTwoBtnDialog.show();
                }
            } else {
                // Any other host or code, including the -1 from the shorter overloads, falls back
                // to a long toast.
                if (!StringUtil.isEmpty(errorStr)) {
                    ToastUtil.displayToastLong(context, errorStr);
                }
            }
            // Runs after every failure branch, so the HUD from startLogin is closed.
            XXTHud.dismiss();
        }
    }

    private void initViews() {
        // The protocol box starts checked, so by default bind goes straight to the presenter
        // without the consent dialog.
        cbProtocol.setChecked(true, false);
        setOnClickListener();

        // Counts down one minute in one-second ticks, which is the wait before another code may be
        // requested.
        xxtCountDownTimer = new XXTCountDownTimer(DateUtils.MINUTE_IN_MILLIS, DateUtils.SECOND_IN_MILLIS);
        xxtCountDownTimer.setOnTickListener(new XXTCountDownTimer.OnTickListener() {
            @Override
            public void onTickStart() {
                // Disabling at start blocks repeat requests. Clearing the old code means a stale
                // code is not sent with the new round.
                btnGetCode.setEnabled(false);
                //清除上轮验证码
                snetCode.setText("");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                int color = ContextCompat.getColor(context, cn.solvitia.ai.R.color.normal_minor_text);
                btnGetCode.setTextColor(color);
                // Integer division truncates: 59400 ms left gives 59400 / 1000 = 59, shown as 59s.
                String timerStr = millisUntilFinished / DateUtils.SECOND_IN_MILLIS + "s";
                btnGetCode.setText(timerStr);
            }

            @Override
            public void onTickFinish() {
                // Restores the clickable color and the original label once the minute is up.
                btnGetCode.setEnabled(true);
                btnGetCode.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                btnGetCode.setText("获取验证码");
            }
        });

        // textChanges emits the field's current text on subscription and then on each edit. The
        // button state is therefore set at once and recomputed on every keystroke.
        Observable<CharSequence> snetMobileChanges = RxTextView.textChanges(snetMobile.getEditText());
        Observable<CharSequence> smsCodeChanges = RxTextView.textChanges(snetCode.getEditText());
        // combineLatest needs a value from both streams, which the initial emissions provide. The
        // function reads both widgets afresh rather than using the emitted sequences.
        Observable.combineLatest(snetMobileChanges, smsCodeChanges, new Func2<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence mobileCharSequence, CharSequence codeCharSequence) {
                String mobile = snetMobile.getText();
                String smsCode = snetCode.getText();
                // Enables only for exactly 11 characters of number and 1 to 20 of code: 11 and 6
                // enables, 10 and 6 does not. The number's format is not checked here.
                return mobile.length() == 11 && smsCode != null && smsCode.length() >= 1 && smsCode.length() <= 20;
            }
        }).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean available) {
                btnBindImmediately.setEnabled(available);
                if (available) {
                    // Enabled uses solid green; disabled uses the same green with alpha 0x80,
                    // about half opacity.
                    btnBindImmediately.setBackgroundColor(Color.parseColor("#4AD975"));
                } else {
                    btnBindImmediately.setBackgroundColor(Color.parseColor("#804AD975"));
                }
            }
        });
        snetMobileChanges.subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence mobileCharSequence) {
                //手机号码输入完毕自动切换EditText焦点
                if (snetMobile.getText().length() == 11) {
                    snetMobile.getEditText().clearFocus();
                    snetCode.getEditText().requestFocus();
                }
            }
        });
        SpannableStringBuilder ssb = new SpannableStringBuilder("查看并");
        ssb.append(getProtocalSpanString());
        tvProtocol.setText(ssb);
        // A fully transparent highlight keeps a tapped link from showing a colored box.
        tvProtocol.setHighlightColor(Color.parseColor("#00FFFFFF"));
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());//LinkMovementMethod点击文本必须加上这个代码，否则点击不了
    }

    /**
     * Registers four click streams. Each drops repeat taps inside its throttle window, observes on
     * the main thread and is bound to the activity lifecycle; stream errors go to
     * Logger.saveException.
     */
    private void setOnClickListener() {
        /**
         * 关闭按钮
         */
        RxView.clicks(iftvClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击返回按钮", getActivityName(), getActivityUrl(), "返回");
                        // Same path as the back key: log the click, then ask for confirmation.
                        exitToast();
                    }
                });

        /**
         * 获取验证码
         */
        RxView.clicks(btnGetCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        hideKeyBoard();
                        String mobile = snetMobile.getText();
                        // A number that passes MOBILE_PATTERN goes to the presenter, whose success
                        // callback starts the countdown. Otherwise, an empty entry and a malformed
                        // one get different tips.
                        if (MOBILE_PATTERN.matcher(mobile).matches()) {
                            mobileBindPresenter.getSmsCode(context, mobile);
                            Logger.getInstance(context).writeClickLog("点击获取验证码按钮", getActivityName(), getActivityUrl(), "");
                        } else {
                            String tips = mobile.length() == 0 ? "手机号为空，请检查" : "请输入正确的手机号码";
                            ToastUtil.displayToastShort(context, tips);
                        }
                    }
                });

        /**
         * 协议
         */
        RxView.clicks(cbProtocol)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ThirdMobileBindActivity.this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        Logger.getInstance(context).writeClickLog("点击协议checkbox", getActivityName(), getActivityUrl(), "");
                        // Flips the checked state on each click that gets past the 300 ms
                        // throttle.
                        cbProtocol.setChecked(!cbProtocol.isChecked(), true);
                    }
                });

        /**
         * 立即绑定
         */
        RxView.clicks(btnBindImmediately)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ThirdMobileBindActivity.this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        hideKeyBoard();
                        //协议选取检测
                        if (!cbProtocol.isChecked()) {
                            // Without consent, no request is sent; the dialog instead offers to
                            // agree and bind in one step.
                            showProtocalIfAgreeDialog();
                        } else {
                            // Sends wxCode together with the current number and code texts.
                            mobileBindPresenter.loginByWxCode(wxCode, snetMobile.getText().toString(), snetCode.getText().toString(), context);
                            Logger.getInstance(context).writeClickLog("点击立即绑定按钮", getActivityName(), getActivityUrl(), "");

                        }
                    }
                });
    }

    /**
     * 未勾选协议，弹框提示
     */
    private void showProtocalIfAgreeDialog() {
        // Builds the dialog tip from a lead-in plus the same clickable protocol text used under
        // the form.
        SpannableStringBuilder ssb = new SpannableStringBuilder("请仔细阅读并");
        ssb.append(getProtocalSpanString());
        new XXTTwoBtnDialog(context).setDialogTitle("温馨提示").setTip(ssb)
                .setBtnConfirm("同意并绑定", View.VISIBLE).setBtnCancel("不同意", View.VISIBLE)
                .setTipGravity(Gravity.LEFT).setIvCloseVisibility(View.VISIBLE)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        //仍绑定
                        cbProtocol.setChecked(true, true);
                        // Agreeing checks the box first, so later taps bind directly. It then
                        // sends the same request as the bind button.
                        mobileBindPresenter.loginByWxCode(wxCode, snetMobile.getText().toString(), snetCode.getText().toString(), context);
                        Logger.getInstance(context).writeClickLog("点击同意并绑定", getActivityName(), getActivityUrl(), "");
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击不同意", getActivityName(), getActivityUrl(), "");
                        //不做任何操作
                    }
                }).setOnXxtDialogCloseBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogCloseBtnClickListener() {
            @Override
            public void onCloseBtnClick() {
                Logger.getInstance(context).writeClickLog("点击右上角关闭按钮", getActivityName(), getActivityUrl(), "");
            }
        }).show();
    }

    /**
     * 获取协议字符串
     *
     * @return SpannableString
     */
    private SpannableString getProtocalSpanString() {
        // Each span starts at indexOf of its title and spans the title's length, brackets
        // included. The user agreement starts at 2 and covers 6 characters (2 to 8); the privacy
        // policy starts at 9 and covers 10 (9 to 19); the children's policy starts at 20 and
        // covers 10 (20 to 30, the string's end).
        SpannableString spanProtocolStr = new SpannableString("同意《用户协议》、《用户隐私保护政策》及《儿童隐私保护政策》");
        int userIndex = spanProtocolStr.toString().indexOf("《用户协议》");
        int userAgreementIndex = spanProtocolStr.toString().indexOf("《用户隐私保护政策》");
        int oManAgreementIndex = spanProtocolStr.toString().indexOf("《儿童隐私保护政策》");
        spanProtocolStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户协议
                hideKeyBoard();
                //《用户协议》
                String path = PrivacyUtil.getProtocolUrl(context);
                // The user agreement opens through an ARouter route. The two policies below
                // instead start SimpleWebViewActivity by class name, passing a check-tip text and
                // a show-privacy flag.
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", path).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));//修改文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, userIndex, userIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanProtocolStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //用户隐私保护政策
                String path = PrivacyUtil.getPolicyUrl(context);
                Intent simpleWebViewIntent = new Intent();
                simpleWebViewIntent.setClassName(ThirdMobileBindActivity.this, "cn.solvitia.webview.ui.webviewpage.SimpleWebViewActivity");
                simpleWebViewIntent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_CHECK_TIP_STRING", "已查看并同意《用户隐私保护政策》");
                simpleWebViewIntent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", path);
                simpleWebViewIntent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_IS_SHOW_PRIVACY_BOOLEAN", true);
                startActivity(simpleWebViewIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));//修改文字颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, userAgreementIndex, userAgreementIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf returns -1 when the title is absent, and this guard then skips the span instead
        // of passing a negative start to setSpan.
        if (oManAgreementIndex >= 0) {
            spanProtocolStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //儿童隐私保护政策
                    String path = PrivacyUtil.getChildPolicyUrl(context);
                    Intent simpleWebViewIntent = new Intent();
                    simpleWebViewIntent.setClassName(ThirdMobileBindActivity.this, "cn.solvitia.webview.ui.webviewpage.SimpleWebViewActivity");
                    simpleWebViewIntent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_CHECK_TIP_STRING", "已查看并同意《儿童隐私保护政策》");
                    simpleWebViewIntent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", path);
                    simpleWebViewIntent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_IS_SHOW_PRIVACY_BOOLEAN", true);
                    startActivity(simpleWebViewIntent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));//修改文字颜色
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, oManAgreementIndex, oManAgreementIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanProtocolStr;
    }

    /**
     * In this dialog the cancel button, labelled OK, is the one that leaves, while the confirm
     * button keeps the user on the page. show() runs before the buttons and listener are set.
     */
    private void exitToast() {
        final XXTTwoBtnDialog xxtTwoBtnDialog = new XXTTwoBtnDialog(context);
        xxtTwoBtnDialog.setTip("绑定尚未完成，确定退出吗？");
        xxtTwoBtnDialog.setDialogTitle("提示");
        xxtTwoBtnDialog.show();
        xxtTwoBtnDialog.setBtnCancel("确定", View.VISIBLE);
        xxtTwoBtnDialog.setBtnConfirm("继续绑定", View.VISIBLE);
        xxtTwoBtnDialog.setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
            @Override
            public void onBtnConfirmClick() {
                //点击继续绑定，弹框隐藏，继续绑定操作
                Logger.getInstance(context).writeClickLog("退出绑定：继续绑定", getActivityName(), getActivityUrl(), "继续走登录绑定");
                // Only hides the dialog; the typed number and code stay as they were.
                xxtTwoBtnDialog.hide();
            }

            @Override
            public void onBtnCancelClick() {
                //点击确定，退出绑定页
                Logger.getInstance(context).writeClickLog("退出绑定：确定", getActivityName(), getActivityUrl(), "退出绑定流程");
                // Closes this page only; unlike a successful bind, no finish_ac event is sent.
                ThirdMobileBindActivity.this.finish();
            }
        });
    }

    @Override
    protected String getActivityName() {
        // Fixed page name passed with each click log written on this page.
        return "微信登录绑定手机号页面";
    }

    private void hideKeyBoard() {
        // Hides the keyboard for both number fields, whichever one holds focus.
        UIUtil.hideKeyBoard(this.context, snetMobile);
        UIUtil.hideKeyBoard(this.context, snetCode);
    }
}
