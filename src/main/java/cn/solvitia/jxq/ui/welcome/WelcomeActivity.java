/*
 * Shows the privacy consent screen and returns the user's choice to the activity that launched it.
 * Two texts are built with clickable document titles, and each title opens the matching web page
 * when tapped. Tapping the checkbox row flips the checkbox and recolours the agree button.
 * Refusing ends the activity with RESULT_CANCELED. Agreeing only proceeds when the box is ticked:
 * it records the time and the agreement, initialises the SDKs, reports the grant to two of them,
 * and ends with RESULT_OK.
 */
package cn.solvitia.jxq.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.CheckBox;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.jxq.util.SDKInitUtil;
import cn.solvitia.library.util.PrivacyUtil;
import cn.solvitia.share.config.MyCustomController;
import cn.solvitia.webview.ui.webviewpage.SimpleWebViewActivity;

import com.jakewharton.rxbinding.view.RxView;
import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.solvitia.jxlxandroid.R;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class WelcomeActivity extends AppBaseActivity {


    public static final int REQUEST_CODE = 123;

    /**
     * Set to the activity itself in onCreate; the spans and click handlers use it for colours,
     * URLs, logging and preferences.
     */
    private Context context;


    /**
     * Flipped only by taps on its container row; read by the agree handler and by
     * refreshAgreeBtnStatus.
     */
    @BindView(R.id.cb_protocal)
    CheckBox cbProtocol;


    @BindView(R.id.cl_protocal)
    ConstraintLayout clProtocol;

    @BindView(R.id.tv_privacy_tip)
    TextView tvPrivacyTip;
    @BindView(R.id.tv_privacy_confirm_tip)
    TextView tvPrivacyConfirmTip;

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    /**
     * This id and the next come from the cn.solvitia.ai R class, not from the app's own R.
     */
    @BindView(cn.solvitia.ai.R.id.tv_agree)
    TextView tvAgree;

    @BindView(cn.solvitia.ai.R.id.tv_top_title)
    AlwaysMarqueeTextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        context = this;
        ButterKnife.bind(this);
        // Views must be bound before initViews uses them, and refreshAgreeBtnStatus then colours
        // the agree button from the checkbox's starting state.
        initViews();

        refreshAgreeBtnStatus();


    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        tvTitle.setVisibility(View.VISIBLE);
        String appName = AppUtil.getAppName(context);
        // Falls back to a fixed name when AppUtil returns null or an empty string, so the title
        // and the tip never show a blank name.
        if (appName == null || appName.length() == 0) {
            appName = "示例应用";
        }
        tvTitle.setText("欢迎使用" + appName);

        // The app name is formatted into the tip resource before the title positions are searched.
        SpannableString ss = new SpannableString(getString(R.string.welcome_privacy_tip, appName));

        // indexOf returns -1 when a title is absent; the first two titles must appear in the text,
        // because only the third span is guarded.
        int userAgreementIndex = ss.toString().indexOf("《用户协议》");
        // Searches for the title together with the preceding separator and adds 1 to skip it: if
        // the pair starts at index 10, the separator is at 10 and the span starts at 11.
        int privacyPolicyIndex = ss.toString().indexOf("、《用户隐私保护政策》") + 1;
        int childPrivacyPolicyIndex = ss.toString().indexOf("《儿童隐私保护政策》");

        // Each span runs from the title's start to start plus the title length;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside it.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is looked up at tap time, not when the span is built.
                String protocolUrl = PrivacyUtil.getProtocolUrl(context);
                Intent intent = new Intent(WelcomeActivity.this, SimpleWebViewActivity.class);
                // The web view page reads the address to load from this extra key.
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", protocolUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drawn in the clickable colour with no underline, so the titles look like
                // highlighted text rather than default links.
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                ds.setUnderlineText(false);
            }
        }, userAgreementIndex, userAgreementIndex + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String policyUrl = PrivacyUtil.getPolicyUrl(context);
                Intent intent = new Intent(WelcomeActivity.this, SimpleWebViewActivity.class);
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", policyUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                ds.setUnderlineText(false);
            }
        }, privacyPolicyIndex, privacyPolicyIndex + "《用户隐私保护政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The children's policy title is optional, so its span is added only when the title is
        // found.
        if (childPrivacyPolicyIndex >= 0) {
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String childPolicyUrl = PrivacyUtil.getChildPolicyUrl(context);
                    Intent intent = new Intent(WelcomeActivity.this, SimpleWebViewActivity.class);
                    intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", childPolicyUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                    ds.setUnderlineText(false);
                }
            }, childPrivacyPolicyIndex, childPrivacyPolicyIndex + "《儿童隐私保护政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvPrivacyTip.setText(ss);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the titles would not open anything.
        tvPrivacyTip.setMovementMethod(LinkMovementMethod.getInstance());


        // 拼接协议文本
        SpannableString spannableString = new SpannableString(getString(R.string.welcome_privacy_agree_tip));

        // This text has no separator search: each title is located with a plain indexOf.
        int index1_1 = spannableString.toString().indexOf("《用户协议》");
        int index2_2 = spannableString.toString().indexOf("《用户隐私保护政策》");
        int index3_3 = spannableString.toString().indexOf("《儿童隐私保护政策》");

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String protocolUrl = PrivacyUtil.getProtocolUrl(context);
                Intent intent = new Intent(WelcomeActivity.this, SimpleWebViewActivity.class);
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", protocolUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                ds.setUnderlineText(false);
            }
        }, index1_1, index1_1 + "《用户协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                String policyUrl = PrivacyUtil.getPolicyUrl(context);
                Intent intent = new Intent(WelcomeActivity.this, SimpleWebViewActivity.class);
                intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", policyUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                ds.setUnderlineText(false);
            }
        }, index2_2, index2_2 + "《用户隐私保护政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        if (index3_3 >= 0) {
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    String childPolicyUrl = PrivacyUtil.getChildPolicyUrl(context);
                    Intent intent = new Intent(WelcomeActivity.this, SimpleWebViewActivity.class);
                    intent.putExtra("PARAM_WEBVIEW_SIMPLE_WEB_VIEW_ACTIVITY_PATH_STR_STRING", childPolicyUrl);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
                    ds.setUnderlineText(false);
                }
            }, index3_3, index3_3 + "《儿童隐私保护政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvProtocol.setText(spannableString);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // throttleFirst keeps only the first tap in each one-second window, so taps at 0 s and 0.4
        // s toggle the box once.
        RxView.clicks(clProtocol)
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
                        Logger.getInstance(context).writeClickLog("点击协议checkbox", getActivityName(), getActivityUrl(), "");
                        // The checkbox is flipped from its current state, and then the agree
                        // button colour is refreshed to match.
                        cbProtocol.setChecked(!cbProtocol.isChecked(), true);
                        refreshAgreeBtnStatus();
                    }
                });

        RxView.clicks(tvRefuse)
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
                        Logger.getInstance(context).writeClickLog("点击不同意并退出按钮", getActivityName(), getActivityUrl(), "");
                        // RESULT_CANCELED tells the launching activity that consent was refused.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });


        RxView.clicks(tvAgree)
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
                        Logger.getInstance(context).writeClickLog("点击同意按钮", getActivityName(), getActivityUrl(), "");
                        // Nothing is stored or initialised unless the box is ticked; an unticked
                        // tap only shows a toast.
                        if (cbProtocol.isChecked()) {
                            // The consent time is stored in milliseconds under the shared
                            // preference key before SDK setup begins.
                            ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_last_show_privacy_time), System.currentTimeMillis());
                            initSDKAfterAgree();
                        } else {
                            ToastUtil.displayToastShort(context, "请仔细查看《用户协议》、《用户隐私保护政策》、《儿童隐私保护政策》后勾选已查看并同意");
                        }
                    }
                });

    }

    /**
     * Records agreement and starts the SDKs, then closes with RESULT_OK. The agreement flag is set
     * before SDKInitUtil.checkAndInit runs, and the grant results go to MobSDK and Umeng only
     * after that call.
     */
    private void initSDKAfterAgree() {
        CheckAgreeProtocolUtil.getInstance().setAgreeProtocol(context, true);

        SDKInitUtil.getInstance().checkAndInit();

        MobSDK.submitPolicyGrantResult(new MyCustomController(), true);
        UMConfigure.submitPolicyGrantResult(BaseApplication.getApplication(), true);

        setResult(RESULT_OK);
        finish();
    }

    /**
     * Grey while unticked and the clickable colour once ticked; the button still handles taps when
     * grey and answers them with the toast.
     */
    private void refreshAgreeBtnStatus() {
        if (!cbProtocol.isChecked()) {
            tvAgree.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.normal_minor_text));

        } else {
            tvAgree.setTextColor(ContextCompat.getColor(context, cn.solvitia.ai.R.color.stress_clickable));
        }
    }

    /**
     * Page name passed to every click log written on this screen.
     */
    @Override
    protected String getActivityName() {
        return "app欢迎页面";
    }

    @Override
    protected boolean shouldInjectARouter() {
        return false;
    }
}
