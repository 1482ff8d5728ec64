/*
 * Shows a blank placeholder screen with a tip for the current case: not logged in, no permission,
 * or an account registered on the web that still needs a password. The host picks the case with
 * setBlankType. Each time the fragment becomes visible, onSupportVisible shows the tip view for
 * that case. The tip buttons open the login screen or a password web page through ARouter, and
 * each click is logged with this fragment's name and URL. The header depends on the host activity:
 * a back button inside JxhdMainActivity, a plain title otherwise.
 */
package cn.solvitia.jxhd.ui.jxhdmain;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTTipView;
import cn.solvitia.jxhd.R;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BlankFragment extends XxtBaseFragment {
	// 未登录
	public static final int FLAG_SHOW_NOT_LOGIN = 0;
	// 没有权限
	public static final int FLAG_SHOW_NOT_FOR_YOU = 1;
	// 网页注册账号，需获取密码
	public static final int FLAG_WEB_REGISTER_ACCOUNT = 2;

	private IconFontTextView iftvBack;
	private AlwaysMarqueeTextView tvTopTitle;
	private XXTTipView xtvNotLogin;
	private XXTTipView xtvWebAccount;
	private Subscription chooseIdentitySubscription;
	/**
	 * Kept from getActivity() in onCreateView so the click handlers can pass it to Logger.
	 */
	private Context context;
	// 标识当前空白页的类型
	private int blankType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		View rootView = inflater.inflate(R.layout.fragment_jxhdmain_blank_jxhd, container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this)
				.statusBarColor(R.color.stress_clickable)
				.statusBarDarkFont(true)
				.init();
	}

	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		// The choice runs on every visibility, not once at creation, so a type set after the view
		// exists shows the next time the fragment appears. An unset type is 0 and shows the login
		// tip; FLAG_SHOW_NOT_FOR_YOU, or any other value, hides both tips.
		if (blankType == FLAG_SHOW_NOT_LOGIN) {
			xtvNotLogin.setVisibility(View.VISIBLE);
			xtvWebAccount.setVisibility(View.GONE);
		} else if (blankType == FLAG_WEB_REGISTER_ACCOUNT) {
			xtvNotLogin.setVisibility(View.GONE);
			xtvWebAccount.setVisibility(View.VISIBLE);
		} else {
			xtvNotLogin.setVisibility(View.GONE);
			xtvWebAccount.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if ( chooseIdentitySubscription != null ) {
			chooseIdentitySubscription.unsubscribe();
		}
	}

	@Override
	protected void onLoginChanged() {
		super.onLoginChanged();
	}

	/**
	 * Only stores the value. Visible views change on the next onSupportVisible, not at once.
	 */
	public void setBlankType(int blankType) {
		this.blankType = blankType;
	}

	private void initView(View rootView) {
		iftvBack = rootView.findViewById(R.id.iftv_top_left);
		tvTopTitle = rootView.findViewById(R.id.tv_top_title);
		// Only JxhdMainActivity gets a back button, because the click handler finishes the host
		// activity; any other host shows a fixed title instead.
		if (getActivity() instanceof JxhdMainActivity) {
			iftvBack.setVisibility(View.VISIBLE);
			tvTopTitle.setVisibility(View.GONE);
		} else {
			iftvBack.setVisibility(View.GONE);
			tvTopTitle.setText("消息");
			tvTopTitle.setVisibility(View.VISIBLE);
		}
		xtvNotLogin = rootView.findViewById(R.id.xtv_not_login);
		xtvWebAccount = rootView.findViewById(R.id.xtv_web_account);
		setOnClickListener();
	}

	private void setOnClickListener() {
		// throttleFirst keeps the first tap and drops any others within one second, so finish is
		// not called twice. bindToLifecycle ends the subscription along with the fragment's
		// lifecycle.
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
						Logger.getInstance(context).writeClickLog("点击返回", getFragmentName(), getFragmentUrl(), "");
						// Finishes the whole host activity, not just this fragment.
						getActivity().finish();
					}
				});
		xtvNotLogin.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
			@Override
			public void onXXTTipViewBtn1Click() {
				Logger.getInstance(context).writeClickLog("点击登录按钮", getFragmentName(), getFragmentUrl(), "");
				ARouter.getInstance().build("/app/LoginActivity").navigation();
			}

			@Override
			public void onXXTTipViewBtn2Click() {
			}
		});
		xtvWebAccount.setOnXXTTipViewClickListener(new XXTTipView.OnXXTTipViewClickListener() {
			@Override
			public void onXXTTipViewBtn1Click() {
				Logger.getInstance(context).writeClickLog("点击获取密码按钮", getFragmentName(), getFragmentUrl(), "");
				// 打开获取密码的网页
				String registerPswdUrl = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.url_get_pswd));
				// The URL goes under the extra key that the web view page reads its address from.
				ARouter.getInstance().build("/webview/WebViewPageActivity")
						.withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING", registerPswdUrl)
						.navigation();
			}

			@Override
			public void onXXTTipViewBtn2Click() {
			}
		});
	}

	@Override
	protected String getFragmentName() {
		return "家校联系主界面空白页";
	}
}
