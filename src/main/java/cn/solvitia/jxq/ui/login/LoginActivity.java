/*
 * Drives the login screen: it offers SMS-code, password and WeChat sign-in, and enables each login
 * button only when its inputs pass length checks. Before any code, password or WeChat button
 * action reaches LoginPresenter, it passes a protocol-consent checkbox or a consent dialog. The
 * presenter answers through the LoginMvpView methods (startLogin, the stopLogin overloads,
 * fillAccount, fillPassword, onGetLoginCodeResult), which fill fields, start the code countdown,
 * or show hints, dialogs and redirects. onCreate must inject route arguments and attach the
 * presenter before initViews wires the click streams, and onDestroy detaches it again. The
 * selected tab tag is cached in ACache so a later launch reopens the same tab, and two
 * RxBusWithTag topics let other code close this screen or refresh the WeChat entry.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.domain.UserTypeEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.ACache;
import cn.solvitia.base.commons.util.IntUtil;
import cn.solvitia.base.commons.util.RxBusWithTag;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.UIUtil;
import cn.solvitia.base.commons.util.XXTCountDownTimer;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.base.commons.widget.UMExpandLayout;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.base.commons.widget.XXTTwoBtnDialog;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.jxq.util.SwitchUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.PrivacyUtil;
import cn.solvitia.login.Login;
import cn.solvitia.login.thirdlogin.WXLogin;
import cn.solvitia.login.thirdlogin.authInterface.AuthCallBack;
import cn.solvitia.login.thirdlogin.manager.ThirdAuthorise;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cxyzy.tools.snet.SplitNumEditText;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppBaseActivity implements LoginMvpView {

    /**
     * An accepted mobile number is exactly 11 digits starting with 1: "13800000000" matches, while
     * a 10-digit "1380000000" or "23800000000" fails. Only getCode uses it; the code-login button
     * uses a plain length check instead.
     */
    private static Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    /**
     * ACache key under which updateTab stores the tag of the selected tab ("code" or "password"),
     * and from which onCreate restores it when no loginType was routed in.
     */
    private final static String KEY_LONGIN_ACTIVITY_LOGIN_TYPE = "KEY_LONGIN_ACTIVITY_LOGIN_TYPE";


    /**
     * Login kinds passed to showProtocalIfAgreeDialog so the consent dialog can resume the right
     * action: PASSWORD_LOGIN is 1, CODE_LOGIN is 1 << 1 = 2 and WX_LOGIN is 3, so the three switch
     * cases stay distinct.
     */
    private static final int PASSWORD_LOGIN = 0X01;
    private static final int CODE_LOGIN = PASSWORD_LOGIN << 1;//验证码登录
    private static final int WX_LOGIN = 3;//微信登录


    @BindView(cn.solvitia.ai.R.id.rl_root)
    RelativeLayout rlRoot;

    @BindView(com.solvitia.jxlxandroid.R.id.iv_logo)
    ImageView ivLogo;
    @BindView(cn.solvitia.ai.R.id.iftv_close)
    TextView iftvClose;
    @BindView(com.solvitia.jxlxandroid.R.id.tabhost)
    TabHost tabHost;
    @BindView(com.solvitia.jxlxandroid.R.id.et_account)
    EditText etAccount;
    @BindView(com.solvitia.jxlxandroid.R.id.et_password)
    EditText etPassword;
    @BindView(cn.solvitia.ai.R.id.tv_get_password)
    TextView tvGetPassword;
    @BindView(com.solvitia.jxlxandroid.R.id.btn_login)
    Button btnLogin;


    @BindView(com.solvitia.jxlxandroid.R.id.snet_mobile)
    SplitNumEditText snetMobile;
    @BindView(com.solvitia.jxlxandroid.R.id.snet_code)
    SplitNumEditText snetCode;
    @BindView(com.solvitia.jxlxandroid.R.id.btn_get_code)
    Button btnGetCode;
    @BindView(com.solvitia.jxlxandroid.R.id.btn_login_code)
    Button btnLoginCode;

    @BindView(com.solvitia.jxlxandroid.R.id.tv_register)
    TextView tvRegister;

    @BindView(com.solvitia.jxlxandroid.R.id.rl_kaitong)
    RelativeLayout rlKaitong;
    @BindView(com.solvitia.jxlxandroid.R.id.tv_kaitong)
    TextView tvKaitong;

    @BindView(com.solvitia.jxlxandroid.R.id.rl_wx)
    RelativeLayout rlWxLogin;

    @BindView(com.solvitia.jxlxandroid.R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(com.solvitia.jxlxandroid.R.id.tv_protocol)
    TextView tvProtocol;

    @BindView(com.solvitia.jxlxandroid.R.id.umel_logo)
    UMExpandLayout umelLogo;

    /**
     * Runs the 60-second resend lock on the get-code button; it is created in initViews and
     * started only after a successful code request in onGetLoginCodeResult.
     */
    private XXTCountDownTimer xxtCountDownTimer;

    Context context;

    LoginPresenter loginPresenter;

    /**
     * Tab tag routed in by ARouter; to select a tab it must match a tag added in initViews ("code"
     * or "password"). When empty, onCreate falls back to the cached tag.
     */
    @Autowired
    String loginType;
    /**
     * When routed in as true, onCreate asks the presenter for one automatic login attempt and then
     * clears the flag.
     */
    @Autowired
    boolean autoLogin;

    /**
     * 登录成功后用于设置密码、加入单位的信息
     */
    private Map<String, Object> settingAndJoinMap;
    private int oldRootHeight = 0;

    @Override
    protected String getActivityName() {
        return "登录界面";
    }

    /**
     * Builds the screen in a fixed order: layout before ButterKnife binding, ARouter injection
     * before the loginType fallback reads the field, and presenter attachment before initViews
     * wires click handlers that call the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it when the keyboard opens; the keyboard
        // listener in initViews separately collapses the logo to free space.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentView(com.solvitia.jxlxandroid.R.layout.activity_login);
        context = this;
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // The local loginType shadows the field. Only a non-empty cached tag replaces the field,
        // so an empty cache leaves the tab choice to TabHost's first added tab.
        if (StringUtil.isEmpty(loginType)) {
            String loginType = ACache.get(context).getAsString(KEY_LONGIN_ACTIVITY_LOGIN_TYPE);
            if (!StringUtil.isEmpty(loginType)) {
                this.loginType = loginType;
            }
        }

        // The presenter wraps a new Login bound to this context and gets this view attached before
        // any callback can be made to it.
        loginPresenter = new LoginPresenter(new Login().setContext(context));
        loginPresenter.attachView(this);

        initViews();

        loginPresenter.setUnLogin(this);

        // Any exception from the automatic attempt is caught, leaving the screen open for manual
        // login; autoLogin is cleared only when the call returns normally.
        try {
            if (autoLogin) {
                loginPresenter.tryAutoLogin(this);
                autoLogin = false;
            }
        } catch (Exception exception) {
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume so the account fields can be refilled after returning from other
        // screens; fillAccount below leaves a non-empty account field untouched, so typed input
        // survives.
        loginPresenter.getLastAccountInfo();

        // Re-evaluated on each resume because the WeChat entry's visibility depends on the current
        // login flag and user type.
        refreshWxEnterView();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The keyboard is hidden after the back handling; hideKeyBoard targets all four inputs, so
        // whichever had focus is covered.
        hideKeyBoard();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter and unregistering the last one-shot WeChat topic observable
        // stops those callbacks from reaching a destroyed screen; the click streams are tied to
        // bindToLifecycle instead.
        loginPresenter.detachView();
        if (refreshWxLoginObservable != null)
            RxBusWithTag.getInstance().unregister("enableWeixinAuthLogin", refreshWxLoginObservable);
    }

    /**
     * Configures branding and tabs per host id, the code countdown, the consent text and the
     * keyboard listener, then subscribes throttled click streams and text-change validators; it
     * ends with updateTab so tab styling matches the selection even if no tab change event fired.
     */
    private void initViews() {
        int hostId = HostIdUtil.getAppHostId(context);

        // Both entries start hidden and each host case re-shows only what it needs: host 9 shows
        // just the register link, hosts 7 and 10 show neither, and host 2 and the default case
        // show both and set their own tvKaitong text.
        tvRegister.setVisibility(View.INVISIBLE);
        rlKaitong.setVisibility(View.INVISIBLE);
        switch (hostId) {
            case 2:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_zxq);
                tvRegister.setVisibility(View.VISIBLE);
                rlKaitong.setVisibility(View.VISIBLE);
                tvKaitong.setText(com.solvitia.jxlxandroid.R.string.login_kaitong_zxq);
                break;
            case 7:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_zxjx);
                break;
            case 9:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_jxt);
                tvRegister.setVisibility(View.VISIBLE);
                break;
            case 10:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_zxjy);
                break;
            case 12:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_zxjy);
                tvRegister.setVisibility(View.VISIBLE);
                break;
            case 28:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_szjx);
                tvRegister.setVisibility(View.VISIBLE);
                break;
            default:
                ivLogo.setImageResource(cn.solvitia.ai.R.drawable.bg_logo_hnxxt);
                tvRegister.setVisibility(View.VISIBLE);
                rlKaitong.setVisibility(View.VISIBLE);
                tvKaitong.setText(com.solvitia.jxlxandroid.R.string.login_kaitong_hnxxt);
                break;
        }

        // setup must run before addTab for a TabHost taken from a layout rather than a
        // TabActivity.
        tabHost.setup();
        // Host 9 gets only the password tab; every other host gets the code tab first, so it is
        // the tab shown when no loginType is applied.
        if (hostId != 9) {
            tabHost.addTab(tabHost.newTabSpec("code")
                    .setIndicator(createTab("验证码登录"))
                    .setContent(com.solvitia.jxlxandroid.R.id.ll_code));
        }

        tabHost.addTab(tabHost.newTabSpec("password")
                .setIndicator(createTab("密码登录"))
                .setContent(com.solvitia.jxlxandroid.R.id.ll_password));

        // Restyles the tab indicators on every switch, which also writes the new tag to the cache.
        tabHost.setOnTabChangedListener(tag -> {
            updateTab();
        });

        // Selecting the routed or cached tag fires the change listener only when it differs from
        // the current tab; the updateTab call at the end of this method covers the case where it
        // does not.
        if (!StringUtil.isEmpty(loginType))
            tabHost.setCurrentTabByTag(loginType);

        // 60 000 ms in total with 1 000 ms ticks; a tick reporting 59 000 ms remaining shows "59s"
        // because onTick divides by 1000 with integer division.
        xxtCountDownTimer = new XXTCountDownTimer(60 * 1000, 1000);
        xxtCountDownTimer.setOnTickListener(new XXTCountDownTimer.OnTickListener() {
            @Override
            public void onTickStart() {
                // The button stays disabled for the whole countdown, and the previous code is
                // cleared so an old code is not submitted with the new request.
                btnGetCode.setEnabled(false);
                snetCode.setText("");
            }

            @Override
            public void onTick(long tips) {
                btnGetCode.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.normal_minor_text));
                btnGetCode.setText(tips / 1000 + "s");
            }

            @Override
            public void onTickFinish() {
                // When the countdown ends, the button is re-enabled and restored to its clickable
                // colour and original label.
                btnGetCode.setEnabled(true);
                btnGetCode.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                btnGetCode.setText("获取验证码");
            }
        });

        // The inline consent text prepends a short lead-in to the same clickable span string used
        // by both consent dialogs; LinkMovementMethod is required for taps on the ClickableSpans
        // to register.
        SpannableStringBuilder builder = new SpannableStringBuilder("查看并");
        builder.append(getProtocalSpanString());
        tvProtocol.setText(builder);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        umelLogo.initExpand(true);

        // The logo collapses while the keyboard is visible and expands again when it hides,
        // leaving room for the inputs under pan mode.
        QMUIKeyboardHelper.setVisibilityEventListener(this, new QMUIKeyboardHelper.KeyboardVisibilityEventListener() {
            @Override
            public boolean onVisibilityChanged(boolean visible, int heightDiff) {
                if (visible)
                    umelLogo.collapse();
                else
                    umelLogo.expand();
                return false;
            }
        });

        // Sets the initial WeChat entry visibility and binds its click stream once.
        setWxAuthLoginView();

        // The checkbox is toggled manually on each click; the 300 ms throttle drops a second tap
        // arriving within that window, so a quick double tap does not flip it straight back.
        RxView.clicks(cbProtocol)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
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
                        cbProtocol.setChecked(!cbProtocol.isChecked(), true);
                    }
                });


        // Get-code clicks are throttled to one per second. Without consent the dialog is shown and
        // its confirm calls getCode; otherwise getCode runs directly, and both paths validate the
        // number there.
        RxView.clicks(btnGetCode)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The keyboard is hidden before either the consent dialog or the request,
                        // so neither is covered by it.
                        hideKeyBoard();
                        if (!cbProtocol.isChecked()) {
                            showCodeProtocalIfAgreeDialog();
                        } else {
                            getCode();
                        }
                    }
                });

        // Password login sends the raw account and password text. Without consent, the dialog
        // replays this exact action through PASSWORD_LOGIN once the user agrees.
        RxView.clicks(btnLogin)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        hideKeyBoard();
                        if (!cbProtocol.isChecked()) {
                            showProtocalIfAgreeDialog(PASSWORD_LOGIN);
                        } else {
                            loginPresenter.login(etAccount.getText().toString(), etPassword.getText().toString(), context);
                            Logger.getInstance(context).writeClickLog("点击密码登录按钮", getActivityName(), getActivityUrl(), "");
                        }
                    }
                });

        // Code login reads both SplitNumEditText widgets through getText; without consent, the
        // dialog replays it through CODE_LOGIN after agreement.
        RxView.clicks(btnLoginCode)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        if (!cbProtocol.isChecked()) {
                            showProtocalIfAgreeDialog(CODE_LOGIN);
                        } else {
                            loginPresenter.loginByCode(snetMobile.getText(), snetCode.getText(), context);
                            Logger.getInstance(context).writeClickLog("点击验证码登录按钮", getActivityName(), getActivityUrl(), "");
                        }
                    }
                });

        // Opens the host-specific password-recovery page that gotoFindPwd builds; the same method
        // serves the failed-login dialog.
        RxView.clicks(tvGetPassword)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        gotoFindPwd();
                        Logger.getInstance(context).writeClickLog("点击获取密码按钮", getActivityName(), getActivityUrl(), "");
                    }
                });
        // The register page URL joins the scheme string with a register path; host 9 swaps in its
        // own path, and the page opens through the webview route.
        RxView.clicks(tvRegister)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        String url;
                        url = StringUtil.connectStrings(context.getString(cn.solvitia.ai.R.string.string_m_scheme), context.getString(cn.solvitia.ai.R.string.url_register_hnxxt));
                        if (9 == HostIdUtil.getAppHostId(context)) {
                            url = StringUtil.connectStrings(context.getString(cn.solvitia.ai.R.string.string_m_scheme), context.getString(cn.solvitia.ai.R.string.url_register_jxt));
                        }
                        ARouter.getInstance().build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击注册按钮", getActivityName(), getActivityUrl(), "");
                    }
                });
        // tvKaitong opens a web page whose URL is one resource string by default and a different
        // one for host 2; both go through the webview route.
        RxView.clicks(tvKaitong)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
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
                        String url = getString(cn.solvitia.ai.R.string.url_open_hnxxt);
                        if (HostIdUtil.getAppHostId(context) == 2) {
                            url = getString(cn.solvitia.ai.R.string.url_open_zxq);
                        }
                        ARouter.getInstance().build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击开通按钮", getActivityName(), getActivityUrl(), "");
                    }
                });

        // Closing finishes the activity without logging in and without touching the presenter.
        RxView.clicks(iftvClose)
                .compose(bindToLifecycle())
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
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
                        finish();
                        Logger.getInstance(context).writeClickLog("点击关闭按钮", getActivityName(), getActivityUrl(), "");
                    }
                });

        // Kept in a variable so one mobile text stream feeds both the code-button validator and
        // the auto-focus subscriber below.
        Observable phoneTextObservable = RxTextView.textChanges(snetMobile.getEditText());
        // combineLatest emits only after both fields have emitted once, and RxTextView emits the
        // current text on subscribe, so the button state is set immediately. The check reads
        // getText from the widgets rather than the emitted text: an 11-character mobile with a
        // 1–20 character code enables the button, while a 10-character number keeps it disabled.
        Observable.combineLatest(phoneTextObservable, RxTextView.textChanges(snetCode.getEditText()),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence mobileText, CharSequence codeText) {
                        String mobile = snetMobile.getText();
                        String code = snetCode.getText();

                        return mobile.length() == 11 && code != null && code.length() >= 1 && code.length() <= 20;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean enable) {
                        // Enabled state and background change together so the button always looks
                        // the way it behaves.
                        btnLoginCode.setEnabled(enable);
                        if (enable) {
                            btnLoginCode.setBackground(ContextCompat.getDrawable(context, cn.solvitia.ai.R.drawable.bg_btn_green_solid_big_corner));
                        } else {
                            btnLoginCode.setBackground(ContextCompat.getDrawable(context, cn.solvitia.ai.R.drawable.bg_btn_gray_5_radius_corner));
                        }
                    }
                });

        // Once the mobile field holds 11 characters, focus jumps to the code field so typing
        // continues there; the same move happens after a successful code request.
        phoneTextObservable.subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CharSequence s) {
                if (snetMobile.getText().length() == 11) {
                    snetMobile.getEditText().clearFocus();
                    snetCode.getEditText().requestFocus();
                }
            }
        });

        // Password login is enabled only for an account of 6–40 characters and a password of 1–20;
        // for example a 5-character account or an empty password keeps the button grey and
        // disabled.
        Observable.combineLatest(RxTextView.textChanges(etAccount), RxTextView.textChanges(etPassword),
                new Func2<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence accountText, CharSequence passwordText) {
                        String name = accountText.toString();
                        String password = passwordText.toString();
                        return name.length() >= 6 && name.length() <= 40 && password.length() >= 1 && password.length() <= 20;
                    }
                })
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean enable) {
                        btnLogin.setEnabled(enable);
                        if (enable) {
                            btnLogin.setBackground(ContextCompat.getDrawable(context, cn.solvitia.ai.R.drawable.bg_btn_green_solid_big_corner));
                        } else {
                            btnLogin.setBackground(ContextCompat.getDrawable(context, cn.solvitia.ai.R.drawable.bg_btn_gray_5_radius_corner));
                        }
                    }
                });
        // Applies selection styling and caches the current tag even when no tab change event fired
        // during setup.
        updateTab();

        //注册收到结束此页面事件
        RxBusWithTag.getInstance().register("finish_ac")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Any event on the "finish_ac" topic closes this screen; bindToLifecycle
                        // ends the subscription together with the activity.
                        finish();
                    }
                });
    }

    /**
     * Consent dialog for the get-code button: confirming ticks the checkbox and proceeds to
     * getCode, while cancel and close only log the click and leave the box unticked.
     */
    private void showCodeProtocalIfAgreeDialog() {
        SpannableStringBuilder builder = new SpannableStringBuilder("请仔细阅读并");
        builder.append(getProtocalSpanString());
        new XXTTwoBtnDialog(context)
                .setDialogTitle("温馨提示")
                .setTip(builder)
                .setBtnConfirm("同意", View.VISIBLE)
                .setBtnCancel("不同意", View.VISIBLE)
                .setTipGravity(Gravity.LEFT)
                .setIvCloseVisibility(View.VISIBLE)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        cbProtocol.setChecked(true, true);
                        getCode();
                        Logger.getInstance(context).writeClickLog("点击同意并获取验证码", getActivityName(), getActivityUrl(), "");
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击不同意", getActivityName(), getActivityUrl(), "");
                    }
                })
                .setOnXxtDialogCloseBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogCloseBtnClickListener() {
                    @Override
                    public void onCloseBtnClick() {
                        Logger.getInstance(context).writeClickLog("点击右上角关闭按钮", getActivityName(), getActivityUrl(), "");
                    }
                })
                .show();
    }

    /**
     * Requests a code only for a number matching MOBILE_PATTERN; otherwise nothing is sent and a
     * toast explains why.
     */
    private void getCode() {
        String mobile = snetMobile.getText();
        if (MOBILE_PATTERN.matcher(mobile).matches()) {
            loginPresenter.getLoginCode(mobile, context);
            Logger.getInstance(context).writeClickLog("点击获取验证码按钮", getActivityName(), getActivityUrl(), "");
        } else {
            // An empty field gets the empty-number message and anything else that fails the
            // pattern, such as "12345", gets the wrong-format message.
            String toastTip = mobile.length() == 0 ? "手机号为空，请重新输入" : "请输入正确的手机号码";
            ToastUtil.displayToastShort(context, toastTip);
        }
    }

    /**
     * Inflates one tab indicator; updateTab later looks up tv_title and v_bottom_line inside it,
     * so the layout must contain both views.
     */
    private View createTab(String tabLabel) {
        View view = View.inflate(this, com.solvitia.jxlxandroid.R.layout.item_tab_login, null);
        TextView tvTitle = view.findViewById(cn.solvitia.ai.R.id.tv_title);
        tvTitle.setText(tabLabel);
        return view;
    }

    /**
     * Walks every indicator: the selected one gets the bottom line, the clickable colour and fake
     * bold, and the others lose all three. Fake bold is set on the TextPaint directly rather than
     * through a typeface.
     */
    private void updateTab() {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            TextView titleTv = view.findViewById(cn.solvitia.ai.R.id.tv_title);
            TextPaint paint = titleTv.getPaint();
            if (tabHost.getCurrentTab() == i) {//选中
                view.findViewById(com.solvitia.jxlxandroid.R.id.v_bottom_line).setVisibility(View.VISIBLE);
                titleTv.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                paint.setFakeBoldText(true);

                // Saving inside the selected branch records the tag each time styling is applied;
                // onCreate reads it back on the next launch when no loginType is routed in.
                ACache.get(context).put(KEY_LONGIN_ACTIVITY_LOGIN_TYPE, tabHost.getCurrentTabTag());

            } else {//不选中
                view.findViewById(com.solvitia.jxlxandroid.R.id.v_bottom_line).setVisibility(View.INVISIBLE);
                titleTv.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.normal_divider_block_text));
                paint.setFakeBoldText(false);
            }
        }
    }

    /**
     * The one-shot observable from the latest registration, kept so it can be unregistered before
     * re-registering and again in onDestroy.
     */
    private Observable<Object> refreshWxLoginObservable;

    /**
     * Called once from initViews; visibility is also refreshed in each onResume, but the click
     * stream is bound only here.
     */
    private void setWxAuthLoginView() {
        refreshWxEnterView();
        RxView.clicks(rlWxLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void view) {
                        // Without consent the dialog replays WX_LOGIN after agreement; the click
                        // is logged in both branches.
                        if (!cbProtocol.isChecked()) {
                            showProtocalIfAgreeDialog(WX_LOGIN);
                        } else {
                            requestWxAuth();
                        }
                        Logger.getInstance(context).writeClickLog("点击微信登录", getActivityName(), getActivityUrl(), "");
                    }
                });
    }

    /**
     * 根据是否已经有登录用户不可使用微信登录
     * 判断不可使用
     */
    private void refreshWxEnterView() {
        // Hidden by default and shown only when the WeChat switch is on and no usable user is
        // logged in: no login flag, no user info, or a visitor user type.
        rlWxLogin.setVisibility(View.GONE);
        if ((!Login.getLoginFlag(context)
                || getUserInfo() == null
                || (getUserType() == UserTypeEnum.VISITOR.getId())) && SwitchUtil.getEnableWxAuthLogin(context)) {
            rlWxLogin.setVisibility(View.VISIBLE);
        }

        // Each call replaces the previous one-shot registration, so calls from initViews and every
        // onResume do not stack listeners. When an event arrives, the handler calls this method
        // again, which recomputes visibility and registers a fresh one-shot listener for the next
        // event.
        if (refreshWxLoginObservable != null)
            RxBusWithTag.getInstance().unregister("enableWeixinAuthLogin", refreshWxLoginObservable);
        refreshWxLoginObservable = RxBusWithTag.getInstance().registerOneshot("enableWeixinAuthLogin");
        refreshWxLoginObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object str) {
                        refreshWxEnterView();
                    }
                });
    }

    /**
     * 请求微信授权
     */
    private void requestWxAuth() {
        // Any current login is cleared before WeChat authorisation starts.
        Login.getInstance(context).loginOut();
        ThirdAuthorise.with(context)
                .setAuthMode(ThirdAuthorise.AuthPlatform.WECHAT).setCallBack(new AuthCallBack() {
            @Override
            public void onSuccess(String code) {
                // A successful authorisation yields a code that dealWxAuth checks for an account
                // binding before any login.
                dealWxAuth(code);
            }

            @Override
            public void onFailed(String desc) {
                // An empty failure description falls back to a generic retry message.
                String toastStr = StringUtil.isEmpty(desc) ? "微信授权失败，请稍后重试" : desc;
                ToastUtil.displayToastLong(context, toastStr);
            }
        }).start();
    }

    /**
     * 登录或不处理
     *
     * @param wxCode
     */
    private void dealWxAuth(String wxCode) {
        // An empty code counts as a failed authorisation, and nothing is sent to the binding
        // check.
        if (StringUtil.isEmpty(wxCode)) {
            ToastUtil.displayToastLong(context, "微信授权失败，请稍后重试");
            return;
        }
        WXLogin wxLogin = new WXLogin();
        wxLogin.checkWxCodeBind(context, wxCode, new WXLogin.OnCheckWxCodeBindListener() {
            @Override
            public void checkCodeBindResult(boolean isBind, String message) {
                // Three outcomes: a bound code logs in directly with empty extra arguments; an
                // unbound code with no message opens the phone-binding screen carrying the code;
                // an unbound code with a message only shows that message.
                if (isBind) {//已经绑定
                    loginPresenter.loginByWxCode(wxCode, "", "", context);
                } else {//未绑定
                    if (StringUtil.isEmpty(message)) {//跳转微信绑定界面
                        ARouter.getInstance().build("/app/ThirdMobileBindActivity")
                                .withString("PARAM_APP_THIRD_MOBILE_BIND_ACTIVITY_WX_CODE_STRING", wxCode)
                                .navigation();
                    } else {//toast提示用户
                        ToastUtil.displayToastLong(context, message);
                    }
                }
            }
        });
    }

    /**
     * Shared by the get-password link and the failed-login dialog; the URL joins the scheme string
     * with a recovery path, which host 9 replaces with its own.
     */
    private void gotoFindPwd() {
        String url = StringUtil.connectStrings(getString(cn.solvitia.ai.R.string.string_m_scheme), getString(cn.solvitia.ai.R.string.url_get_pswd));
        if (9 == HostIdUtil.getAppHostId(context)) {
            url = StringUtil.connectStrings(getString(cn.solvitia.ai.R.string.string_m_scheme), getString(cn.solvitia.ai.R.string.url_get_pswd_jxt));
        }
        ARouter.getInstance().build("/webview/WebViewPageActivity")
                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                .navigation();
    }

    /**
     * 提示勾选同意协议
     */
    private void showAgreeProtocolTip() {
        // Builds a padded, line-spaced text bubble and shows it as an arrowed popup anchored to
        // the protocol checkbox, with rounded corners and the background dimmed by 0.4.
        TextView tip = new TextView(context);
        tip.setLineSpacing(QMUIDisplayHelper.dp2px(context, 4), 1);
        int padding = QMUIDisplayHelper.dp2px(context, 20);
        tip.setPadding(padding, padding, padding, padding);
        tip.setText("请阅读并勾选同意");
        tip.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));

        QMUIPopups.popup(context)
                .preferredDirection(0)//弹出提示的方向
                .view(tip)//提示控件
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))//提示框距离屏幕的距离
                .animStyle(3)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .bgColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.white))
                .arrowSize(QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 10))
                .radius(QMUIDisplayHelper.dp2px(context, 8))//圆角
                .arrow(true)//箭头
                .dimAmount(.4f)
                .show(cbProtocol);
    }

    /**
     * 点击按钮时提示查看并同意用户协议
     *
     * @param loginType
     */
    private void showProtocalIfAgreeDialog(int loginType) {
        // The int parameter shadows the String field loginType. Confirming ticks the box and
        // replays the action chosen by the type; a value outside the three constants only ticks
        // the box and logs.
        SpannableStringBuilder builder = new SpannableStringBuilder("请仔细阅读并");
        builder.append(getProtocalSpanString());
        new XXTTwoBtnDialog(context)
                .setDialogTitle("温馨提示")
                .setTip(builder)
                .setBtnConfirm("同意并登录", View.VISIBLE)
                .setBtnCancel("不同意", View.VISIBLE)
                .setTipGravity(Gravity.LEFT)
                .setIvCloseVisibility(View.VISIBLE)
                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                    @Override
                    public void onBtnConfirmClick() {
                        cbProtocol.setChecked(true, true);
                        switch (loginType) {
                            case CODE_LOGIN:
                                loginPresenter.loginByCode(snetMobile.getText(), snetCode.getText(), context);
                                break;
                            case PASSWORD_LOGIN:
                                loginPresenter.login(etAccount.getText().toString(), etPassword.getText().toString(), context);
                                break;
                            case WX_LOGIN:
                                requestWxAuth();
                                break;
                        }
                        Logger.getInstance(context).writeClickLog("点击同意并登录", getActivityName(), getActivityUrl(), "");
                    }

                    @Override
                    public void onBtnCancelClick() {
                        Logger.getInstance(context).writeClickLog("点击不同意", getActivityName(), getActivityUrl(), "");
                    }
                })
                .setOnXxtDialogCloseBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogCloseBtnClickListener() {
                    @Override
                    public void onCloseBtnClick() {
                        Logger.getInstance(context).writeClickLog("点击右上角关闭按钮", getActivityName(), getActivityUrl(), "");
                    }
                })
                .show();
    }

    @Override
    public void startLogin() {
        // Shows a progress hud; the stopLogin overloads all end in the three-argument version,
        // which dismisses it.
        XXTHud.show(context, getString(cn.solvitia.jxt.R.string.logining), true);
    }

    @Override
    public void stopLogin(boolean isSuccess, Map<String, Object> settingAndJoinMap) {
        // Stored before delegating because the success path reads it one second later inside the
        // delayed callback.
        this.settingAndJoinMap = settingAndJoinMap;
        // A failure passes the generic login_fail text and a success an empty tip; the next
        // overload then adds remainTimes -1.
        stopLogin(isSuccess, !isSuccess ? getString(cn.solvitia.jxt.R.string.login_fail) : "");
    }

    @Override
    public void stopLogin(boolean isSuccess, String tip) {
        // -1 matches none of the special codes 302–309, so on failure this path ends in a plain
        // toast of the tip.
        stopLogin(isSuccess, tip, -1);
    }

    @Override
    public void stopLogin(boolean isSuccess, String tip, int remainTimes) {
        // Dismissal is posted to the UI thread so this method works whichever thread calls it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                XXTHud.dismiss();
            }
        });

        if (isSuccess) {//登录成功

            // On success the screen waits one second before redirecting or closing; the delayed
            // step is observed on the main thread because it touches views and starts activities.
            try {
                /*
                延迟跳转
                 */
                Observable.just(1).delay(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Integer>() {
                            @Override
                            public void call(Integer t) {
                                try {
                                    XXTHud.dismiss();

                                    // The key is the resource string followed by the user's
                                    // mobile, so each account has its own skip counter; it reads 0
                                    // when nothing is stored.
                                    String skipKey = context.getString(cn.solvitia.ai.R.string.commons_sp_key_skip_times) + getUserInfo().getMobile();
                                    int skipTimes = ApplicationSharedPreference.getInstance(context).getInt(skipKey, 0);

                                    // Post-login settings apply only when the presenter passed a
                                    // non-empty map. Missing keys keep the defaults: password
                                    // treated as unset, join status 2 and an empty token.
                                    if (settingAndJoinMap != null && !settingAndJoinMap.isEmpty()) {
                                        boolean pwdSetState = false;
                                        int joinUnitStatus = 2;
                                        String pwdSetToken = "";

                                        if (settingAndJoinMap.containsKey("pwdSetState")) {
                                            pwdSetState = (boolean) settingAndJoinMap.get("pwdSetState");
                                        }

                                        if (settingAndJoinMap.containsKey("joinUnitState") && settingAndJoinMap.get("joinUnitState") != null) {
                                            joinUnitStatus = IntUtil.parseInt(settingAndJoinMap.get("joinUnitState").toString());
                                        }
                                        if (settingAndJoinMap.containsKey("mobileCodeCheckToken")) {
                                            pwdSetToken = (String) settingAndJoinMap.get("mobileCodeCheckToken");
                                        }
                                        // The join status is saved whether it came from the map or
                                        // from the default 2.
                                        ApplicationSharedPreference.getInstance(context).set("KEY_JOIN_UNIT_STATUS_INT", joinUnitStatus);

                                        // The set-password screen opens only when the password is
                                        // unset and skipTimes is not 1; for example pwdSetState
                                        // false with skipTimes 0 or 2 redirects, while skipTimes 1
                                        // does not.
                                        if (!pwdSetState && skipTimes != 1) {
                                            ARouter.getInstance().build("/setting/PasswordManagerActivity")
                                                    .withBoolean("PARAM_SETTING_PASSWORD_MANAGER_ACTIVITY_IS_FROM_LOGIN_BOOLEAN", true)
                                                    .withBoolean("PARAM_SETTING_PASSWORD_MANAGER_ACTIVITY_IS_SET_PWD_BOOLEAN", true)
                                                    .withString("PARAM_SETTING_PASSWORD_MANAGER_ACTIVITY_NOTIFY_TOKEN_STRING", pwdSetToken)
                                                    .navigation();
                                        }
                                    }

                                    // Reached whether or not a redirect was issued, so the login
                                    // screen leaves the back stack after every successful login
                                    // that gets this far.
                                    finish();
                                } catch (Exception exception) {

                                }
                            }
                        });
            } catch (Exception exception) {

            }
        } else {//登录失败
            // Special failure handling covers only hosts 1, 2, 12 and 28, all of which have the
            // code tab that the dialog below can switch to; other hosts just toast the tip.
            switch (HostIdUtil.getAppHostId(context)) {
                case 1:
                case 2:
                case 12:
                case 28:
                    // remainTimes carries a result code here. 304 and 306–308 get a dialog
                    // offering code login or password recovery; for 306–308 the remaining attempts
                    // are 309 minus the code, so 306 shows 3 and 308 shows 1.
                    if (remainTimes == 304 || (remainTimes >= 306 && remainTimes <= 308)) {//直接提示输入验证码
                        String strMemo;
                        if (remainTimes >= 306 && remainTimes <= 308) {
                            strMemo = "账号或密码错误，您还有" + (309 - remainTimes) + "次机会，超过将锁定账号24小时。";
                        } else {
                            strMemo = "账号或密码错误，请重新输入。您也可以进行以下操作：";
                        }
                        new XXTTwoBtnDialog(context)
                                .setDialogTitle("温馨提醒")
                                .setTip(strMemo)
                                .setBtnConfirm("验证码登录", View.VISIBLE)
                                .setBtnCancel("获取密码", View.VISIBLE)
                                .setTipGravity(Gravity.LEFT)
                                .setIvCloseVisibility(View.VISIBLE)
                                .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                    @Override
                                    public void onBtnConfirmClick() {
                                        // Switching to the code tab also restyles the tabs and
                                        // caches "code" as the remembered tab through the change
                                        // listener.
                                        tabHost.setCurrentTabByTag("code");
                                        Logger.getInstance(context).writeClickLog("点击验证码登录按钮", getActivityName(), getActivityUrl(), "");
                                    }

                                    @Override
                                    public void onBtnCancelClick() {
                                        gotoFindPwd();
                                        Logger.getInstance(context).writeClickLog("点击获取密码按钮", getActivityName(), getActivityUrl(), "");
                                    }
                                })
                                .setOnXxtDialogCloseBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogCloseBtnClickListener() {
                                    @Override
                                    public void onCloseBtnClick() {
                                        Logger.getInstance(context).writeClickLog("点击右上角关闭按钮", getActivityName(), getActivityUrl(), "");
                                    }
                                })
                                .show();
                    } else if (remainTimes == 302 || remainTimes == 303 || remainTimes == 305 || remainTimes == 309) {
                        // Codes 302, 303, 305 and 309 show the server's tip in a single-button
                        // dialog, and nothing at all when that tip is empty.
                        String strMemo = tip;
                        if (!StringUtil.isEmpty(strMemo)) {
                            new XXTTwoBtnDialog(context)
                                    .setDialogTitle("温馨提醒")
                                    .setTip(strMemo)
                                    .setBtnConfirm("我知道了", View.VISIBLE)
                                    .setBtnCancel("", View.GONE)
                                    .setBtnDivider(View.GONE)
                                    .setTipGravity(Gravity.LEFT)
                                    .setIvCloseVisibility(View.GONE)
                                    .setOnXxtDialogBtnClickListener(new XXTTwoBtnDialog.OnXxtDialogBtnClickListener() {
                                        @Override
                                        public void onBtnConfirmClick() {
                                            Logger.getInstance(context).writeClickLog("点击我知道了按钮", getActivityName(), getActivityUrl(), "");
                                        }

                                        @Override
                                        public void onBtnCancelClick() {

                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // Any other code, including -1 from the shorter overloads, falls back to a
                        // toast of a non-empty tip.
                        if (!StringUtil.isEmpty(tip)) {
                            ToastUtil.displayToastLong(context, tip);
                        }
                    }
                    break;
                default:
                    if (!StringUtil.isEmpty(tip)) {
                        ToastUtil.displayToastLong(context, tip);
                    }
                    break;
            }
        }
    }

    @Override
    public void fillAccount(String mobile) {
        // Prefill runs only for a non-empty mobile and never overwrites an account already typed;
        // it also copies the number into the code tab's mobile field, which triggers the jump to
        // the code field when the number is 11 characters.
        if (!StringUtil.isEmpty(mobile)) {//填充账号文本
            if (!StringUtil.isEmpty(etAccount.getText().toString())) {
                return;
            }
            etAccount.setText(mobile);
            // The cursor goes to the end of the filled account and focus moves to the password
            // field for the next input.
            etAccount.setSelection(etAccount.getText().length());
            etPassword.requestFocus();

            snetMobile.setText(mobile);
        }
    }

    @Override
    public void fillPassword(String pwd) {
        // An empty password leaves the field as it is; otherwise it fills it, puts the cursor at
        // the end and moves focus to the login button.
        if (!StringUtil.isEmpty(pwd)) {//填充密码
            etPassword.setText(pwd);
            etPassword.setSelection(etPassword.getText().length());
            btnLogin.requestFocus();
        }
    }

    @Override
    public void onGetLoginCodeResult(boolean isSuccess, String message) {
        // Results hop onto the main thread before touching views. The hud is dismissed and the
        // message toasted in both outcomes; only success starts the countdown and moves focus to
        // the code field.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();
                        if (isSuccess) {//开始倒计时
                            xxtCountDownTimer.startTimer();
                            snetMobile.getEditText().clearFocus();
                            snetCode.getEditText().requestFocus();
                            // The keyboard for the newly focused code field opens after a 200 ms
                            // delay rather than in the same step as the focus change.
                            Observable.just(1)
                                    .delay(200, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<Integer>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Integer i) {
                                            UIUtil.showKeyBoard(context, snetCode.getEditText());
                                        }
                                    });
                        }

                        ToastUtil.displayToastShort(context, message);
                    }
                });

    }

    /**
     * Each of the four inputs is passed in turn, since any of them may hold focus when a button is
     * pressed.
     */
    private void hideKeyBoard() {
        UIUtil.hideKeyBoard(context, etAccount);
        UIUtil.hideKeyBoard(context, etPassword);
        UIUtil.hideKeyBoard(context, snetMobile);
        UIUtil.hideKeyBoard(context, snetCode);
    }

    /**
     * Builds the consent text with three clickable titles located by indexOf. The span lengths 6,
     * 10 and 10 are the character counts of the bracketed titles including both brackets, so
     * changing a title's wording requires changing its length here too.
     */
    private SpannableString getProtocalSpanString() {
        SpannableString protocalSpanString = new SpannableString("同意《用户协议》、《用户隐私保护政策》及《儿童隐私保护政策》");
        int userAgreementIndex = protocalSpanString.toString().indexOf("《用户协议》");
        int privacyPolicyIndex = protocalSpanString.toString().indexOf("《用户隐私保护政策》");
        int childPrivacyPolicyIndex = protocalSpanString.toString().indexOf("《儿童隐私保护政策》");
        // User agreement span: hides the keyboard, then opens the protocol URL through the webview
        // route.
        protocalSpanString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                hideKeyBoard();
                String url = PrivacyUtil.getProtocolUrl(context);
                ARouter.getInstance().build("/webview/WebViewPageActivity")
                        .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", url)
                        .navigation();
            }

            // Colours the link with the clickable colour and removes the default underline that
            // ClickableSpan draws.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));  // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, userAgreementIndex, userAgreementIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Privacy policy span: opens a simple web view directly by class name, with a privacy flag
        // and a check tip text as extras.
        protocalSpanString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String url = PrivacyUtil.getPolicyUrl(context);
                Intent intent = new Intent();
                // The target activity is named by string, so renaming that class is not caught at
                // compile time.
                intent.setClassName(LoginActivity.this, "cn.solvitia.webview.ui.webviewpage.SimpleWebViewActivity");
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", url);
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_IS_SHOW_PRIVACY_BOOLEAN", true);
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_CHECK_TIP_STRING", "已查看并同意《用户隐私保护政策》");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));  // 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, privacyPolicyIndex, privacyPolicyIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the children's policy span is guarded against a missing title, so removing that
        // title from the text skips the span instead of calling setSpan with a negative index.
        if (childPrivacyPolicyIndex >= 0) {
            protocalSpanString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    String url = PrivacyUtil.getChildPolicyUrl(context);
                    Intent intent = new Intent();
                    intent.setClassName(LoginActivity.this, "cn.solvitia.webview.ui.webviewpage.SimpleWebViewActivity");
                    intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", url);
                    intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_IS_SHOW_PRIVACY_BOOLEAN", true);
                    intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_CHECK_TIP_STRING", "已查看并同意《儿童隐私保护政策》");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));  // 设置文本颜色
                    // 去掉下划线
                    ds.setUnderlineText(false);
                }
            }, childPrivacyPolicyIndex, childPrivacyPolicyIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return protocalSpanString;
    }
}
