/*
 * Shows a blank-state tip page whose content depends on a blank type set by the host: not logged
 * in, not a user of this platform, or a website-registered account. onCreateView finds the views
 * and wires the click streams once; onResume sets visibility and text for the current type. The
 * back button finishes the host activity. The main action opens a download link or the login
 * screen, depending on the type at the moment of the click. The minor action opens the
 * registration page in a web view.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.jxt.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class JxtTipFragment extends XxtBaseFragment {

    /**
     * These flags are compared with blankType; 0 is also the int default, so a fragment created
     * without setBlankType shows the not-logged-in prompt.
     */
    public static final int FLAG_SHOW_NOT_LOGIN = 0;
    public static final int FLAG_SHOW_NOT_FOR_YOU = 1;
    public static final int FLAG_WEB_REGISTER_ACCOUNT = 2;
    private RelativeLayout rlWebRegisterAccount;
    private Context context;
    private IconFontTextView iftvBack;
    private AlwaysMarqueeTextView amtvTitle;
    private RelativeLayout rlTipInfo;
    private TextView tvTip;
    private TextView tvMainAction;
    private TextView tvMinorAction;
    /**
     * Read in onResume to set the views and again on each main-action click, so the click
     * behaviour follows the latest value even before the views are updated.
     */
    private int blankType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_jxt_tip, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The default case shares the not-logged-in branch, so any unknown value falls back to the
        // login prompt.
        switch (blankType) {
            case FLAG_SHOW_NOT_LOGIN:
            default: {
                rlWebRegisterAccount.setVisibility(View.GONE);
                rlTipInfo.setVisibility(View.VISIBLE);
                tvTip.setText(getString(R.string.login_tip));
                tvMainAction.setVisibility(View.VISIBLE);
                tvMainAction.setText(getString(R.string.login));
                tvMinorAction.setVisibility(View.VISIBLE);
                tvMinorAction.setText(getString(R.string.register_free));
                break;
            }
            case FLAG_WEB_REGISTER_ACCOUNT: {
                // A website-registered account sees its own layout, and the whole tip block with
                // its action buttons is hidden.
                rlWebRegisterAccount.setVisibility(View.VISIBLE);
                rlTipInfo.setVisibility(View.GONE);
                break;
            }
            case FLAG_SHOW_NOT_FOR_YOU: {
                //非该平台用户
                rlWebRegisterAccount.setVisibility(View.GONE);
                rlTipInfo.setVisibility(View.VISIBLE);
                tvTip.setText(getString(R.string.jxlx_not_hnxxt_user_tip));
                // INVISIBLE hides both actions but keeps their space in the layout.
                tvMainAction.setVisibility(View.INVISIBLE);
                tvMinorAction.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    /**
     * Only stores the value; the views change at the next onResume.
     */
    public void setBlankType(int blankType) {
        this.blankType = blankType;
    }

    private void initView(View v) {
        rlTipInfo = (RelativeLayout) v.findViewById(R.id.rl_tip_info);
        rlWebRegisterAccount = (RelativeLayout) v.findViewById(R.id.rl_web_account);
        iftvBack = (IconFontTextView) v.findViewById(R.id.iftv_top_left);
        // Uses the context saved in onCreateView, so initView must run after it is set.
        iftvBack.setText(context.getString(R.string.iconfont_back));
        iftvBack.setVisibility(View.GONE);
        // The back button is shown only when the host is JxlxActivity; under any other host it
        // stays gone.
        if (getActivity() instanceof JxlxActivity) {
            iftvBack.setVisibility(View.VISIBLE);
        }
        amtvTitle = (AlwaysMarqueeTextView) v.findViewById(R.id.tv_top_title);
        amtvTitle.setText("提示");
        amtvTitle.setVisibility(View.VISIBLE);
        tvTip = (TextView) v.findViewById(R.id.tv_tip);
        tvMainAction = (TextView) v.findViewById(R.id.tv_main_action);
        tvMinorAction = (TextView) v.findViewById(R.id.tv_minor_action);
        // Listeners are wired last, because each click stream needs its view to be found already.
        setOnClickListener();
    }

    /**
     * 设置各种点击事件
     */
    private void setOnClickListener() {
        // 标题栏
        //返回
        RxView.clicks(iftvBack)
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
                        Logger.getInstance(context).writeClickLog("返回", getFragmentName(), getFragmentUrl(), "");
                        // Finishes the whole host activity, not just this fragment.
                        getActivity().finish();
                    }
                });
        //登录、下载
        RxView.clicks(tvMainAction)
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
                        // One button, two jobs: a non-platform user gets the download link in a
                        // viewer app, and every other type opens the login route.
                        if (blankType == JxtTipFragment.FLAG_SHOW_NOT_FOR_YOU) {
                            Logger.getInstance(context).writeClickLog("点击下载河南校讯通按钮", getFragmentName(), getFragmentUrl(), "");
                            Uri uri = Uri.parse(getString(R.string.url_download_hnxxt));
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {
                            Logger.getInstance(context).writeClickLog("点击登录按钮", getFragmentName(), getFragmentUrl(), "");
                            ARouter.getInstance().build("/app/LoginActivity").navigation();
                        }
                    }
                });
        //注册
        RxView.clicks(tvMinorAction)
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
                        // The registration address is built by joining the scheme string and the
                        // register path string from resources, then passed to the web view route
                        // as its path parameter.
                        String registerUrlStr = StringUtil.connectStrings(
                                getString(R.string.string_m_scheme),
                                getString(R.string.url_register_jxt));
                        ARouter.getInstance().build("/webview/WebViewPageActivity")
                                .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", registerUrlStr)
                                .navigation();
                        Logger.getInstance(context).writeClickLog("点击注册", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    @Override
    protected String getFragmentName() {
        // Name passed to the click logs written by the handlers above.
        return "家校联系主界面空白页";
    }
}
