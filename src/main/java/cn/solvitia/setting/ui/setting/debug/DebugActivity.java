/*
 * Hosts an internal debug screen whose switches flip stored debug flags and redraw their icons. It
 * also offers a text command box and shortcut rows to other tools. onCreate binds the views,
 * paints every switch from its current flag, then wires the back icon and the command button
 * through throttled click streams tied to the activity lifecycle. Each toggle negates its flag
 * through the owning utility and then calls the matching update method, so the icon and colour
 * follow the stored value. The HttpDNS and load-log toggles also rebuild the OkHttp client, and
 * the system-webview flag decides whether the cache and load-log rows are shown.
 */
package cn.solvitia.setting.ui.setting.debug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DebugUtil;
import cn.solvitia.base.commons.util.RemoteServiceUtil;
import cn.solvitia.base.commons.util.SettingUtil;
import cn.solvitia.base.commons.util.SwitchOfHttps;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.library.util.JoinUnitUtil;
import cn.solvitia.login.Login;
import cn.solvitia.setting.R;
import cn.solvitia.setting.ui.base.SettingBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import tech.linjiang.pandora.Pandora;

/**
 * The view fields are package-private so the binder in this package can assign them by id, and
 * bindToLifecycle and initImmersionBar come from the base activity.
 */
public class DebugActivity extends SettingBaseActivity {

	/**
	 * 标题
	 */
	@BindView(R.id.tv_top_title)
	TextView tvTopTitle;
	/**
	 * 返回
	 */
	@BindView(R.id.iftv_top_left)
	IconFontTextView iftvTopLeft;
	// 是否使用Https调试
	@BindView(R.id.iftv_https_check)
	IconFontTextView iftvHttpsCheck;
	// 是否使用HttpDns调试
	@BindView(R.id.iftv_http_dns_check)
	IconFontTextView iftvHttpDnsCheck;
	// 是否关闭webview缓存
	@BindView(R.id.iftv_webview_cache_check)
	IconFontTextView iftvWebviewCacheCheck;
	//是否关闭webview预缓存
	@BindView(R.id.iftv_webview_pre_cache_check)
	IconFontTextView iftvWebviewPreCacheCheck;
	// 是否使用系统webView加载
	@BindView(R.id.iftv_webview_load_check)
	IconFontTextView iftvWebviewLoadCheck;
	// 是否webView页面加载时间等日志输出到pandora
	@BindView(R.id.iftv_webview_load_log_check)
	IconFontTextView iftvWebviewLoadLogCheck;

	/**
	 * Row holding the webview cache switch; it is hidden while the system webview flag is set.
	 */
	@BindView(R.id.ll_webview_cache)
	LinearLayout llWebviewCache;
	/**
	 * Row holding the pre-cache switch; updateWebviewPreCacheUi always makes it visible.
	 */
	@BindView(R.id.ll_webview_pre_cache)
	LinearLayout llWebviewPreCache;
	/**
	 * Row holding the load-log switch; like the cache row, it is hidden while the system webview
	 * flag is set.
	 */
	@BindView(R.id.ll_webview_load_log)
	LinearLayout llWebviewLoadLog;
	@BindView(R.id.et_command)
	EditText etCommand;
	@BindView(R.id.btn_command)
	Button btnCommand;

	/**
	 * Holds this activity, assigned in onCreate; the update methods, toasts and error logging all
	 * read it, so it must be set before any of them run.
	 */
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug);

		// Assigned before the update calls below, because they resolve colours through it.
		context = this;
		// Binding must come after setContentView and before any use of the view fields, which stay
		// null until then.
		ButterKnife.bind(this);
		tvTopTitle.setText(R.string.setting_debug);
		iftvTopLeft.setText(getString(R.string.iconfont_back));
		iftvTopLeft.setVisibility(View.VISIBLE);

		// Paints each switch from its stored flag before any click; updateWebviewLoadUi also
		// refreshes the cache and load-log rows, which depend on the system webview flag.
		updateHttpsUi();
		updateHttpDnsUi();
		updateWebviewLoadUi();
		updateWebviewLoadLogUi();
		updateWebviewPreCacheUi();

		// throttleFirst keeps only the first click in each 2-second window, so a double tap calls
		// finish once, and bindToLifecycle ends the stream with the activity.
		RxView.clicks(iftvTopLeft)
				.compose(this.<Void> bindToLifecycle())
				.throttleFirst(2, TimeUnit.SECONDS)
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
					public void onNext(Void mVoid) {
						finish();
					}
				});

		// Only the first tap in each second runs, and the text is matched against three known
		// commands ignoring case.
		RxView.clicks(btnCommand).compose(this.<Void> bindToLifecycle())
				.throttleFirst(1, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Void>() {

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
						Logger.saveException(context, throwable);
					}

					@Override
					public void onNext(Void aVoid) {
						String command = etCommand.getText().toString();
						boolean resultSP = false;
						// Example: typing NEEDLOGIN matches, because both sides are lowercased; it
						// stores the need-login preference and starts SSO auto-login only while
						// the app is in the foreground.
						if ("needLogin".toLowerCase().equals(command.toLowerCase())) {
							ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_need_login), true);
							if (BaseApplication.getInstance().isForeground()) {
								Login.getInstance(context).autoLoginFromSSO();
							}
							resultSP = true;
						} else if ("enableH5JoinUnit".toLowerCase().equals(command.toLowerCase())) {
							// The preference and JoinUnitUtil are both set, so the stored value
							// and the in-memory switch agree.
							ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_enable_h5_join_unit), true);
							JoinUnitUtil.getInstance(context).setEnableH5JoinUnit(true);
							resultSP = true;
						} else if ("disableH5JoinUnit".toLowerCase().equals(command.toLowerCase())) {
							ApplicationSharedPreference.getInstance(context).set(context.getString(R.string.commons_sp_key_enable_h5_join_unit), false);
							JoinUnitUtil.getInstance(context).setEnableH5JoinUnit(false);
							resultSP = true;
						}

						// Text that matches none of the three commands, including empty text,
						// leaves resultSP false and shows the not-found toast.
						if (resultSP) {
							ToastUtil.displayToastShort(context, "执行成功");
						} else {
							ToastUtil.displayToastShort(context, "没有找到对应指令");
						}
					}
				});
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
	}

	/**
	 * A true close-test-HTTPS flag shows the off icon in the minor colour; false shows the on icon
	 * in the stress colour.
	 */
	private void updateHttpsUi() {
		iftvHttpsCheck.setText(SwitchOfHttps.isCloseTestHttps() ? R.string.iconfont_switch_off
				: R.string.iconfont_switch_on);
		iftvHttpsCheck.setTextColor(SwitchOfHttps.isCloseTestHttps() ? ContextCompat.getColor(context, R.color.normal_minor_btn)
				: ContextCompat.getColor(context, R.color.stress_clickable));
	}

	/**
	 * 更新HttpDns开关界面
	 */
	private void updateHttpDnsUi() {
		iftvHttpDnsCheck.setText(DebugUtil.isCloseHttpDns() ? R.string.iconfont_switch_off
				: R.string.iconfont_switch_on);
		iftvHttpDnsCheck.setTextColor(DebugUtil.isCloseHttpDns() ? ContextCompat.getColor(context, R.color.normal_minor_btn)
				: ContextCompat.getColor(context, R.color.stress_clickable));
	}

	/**
	 * 更新webviewLoad开关界面
	 */
	private void updateWebviewLoadUi() {
		// Using the system webview shows the off icon; the dependent rows are refreshed afterwards
		// because their visibility follows this flag.
		iftvWebviewLoadCheck.setText(DebugUtil.isUseSystemWebLoad() ? R.string.iconfont_switch_off
				: R.string.iconfont_switch_on);
		iftvWebviewLoadCheck.setTextColor(DebugUtil.isUseSystemWebLoad() ? ContextCompat.getColor(context, R.color.normal_minor_btn)
				: ContextCompat.getColor(context, R.color.stress_clickable));
		updateWebviewCacheUi();
		updateWebviewLoadLogUi();
	}

	/**
	 * 更新webviewCache开关界面
	 */
	private void updateWebviewCacheUi() {
		// While the system webview is in use, the cache switch is hidden and its icon is left
		// untouched.
		if (DebugUtil.isUseSystemWebLoad()) {
			llWebviewCache.setVisibility(View.GONE);
		} else {
			llWebviewCache.setVisibility(View.VISIBLE);
			iftvWebviewCacheCheck.setText(DebugUtil.isCloseWebviewCache() ? R.string.iconfont_switch_off
					: R.string.iconfont_switch_on);
			iftvWebviewCacheCheck.setTextColor(DebugUtil.isCloseWebviewCache() ? ContextCompat.getColor(context, R.color.normal_minor_btn)
					: ContextCompat.getColor(context, R.color.stress_clickable));
		}
	}
	
	/**
	 * 更新webviewPreCache开关界面
	 */
	private void updateWebviewPreCacheUi() {
		// Unlike the cache and log rows, this row is shown whatever the system webview flag is.
		llWebviewPreCache.setVisibility(View.VISIBLE);
		iftvWebviewPreCacheCheck.setText(DebugUtil.isCloseWebviewPreCache() ? R.string.iconfont_switch_off
				: R.string.iconfont_switch_on);
		iftvWebviewPreCacheCheck.setTextColor(DebugUtil.isCloseWebviewPreCache() ? ContextCompat.getColor(context, R.color.normal_minor_btn)
				: ContextCompat.getColor(context, R.color.stress_clickable));
	}

	/**
	 * 更新webviewLoadLog开关界面
	 */
	private void updateWebviewLoadLogUi() {
		if (DebugUtil.isUseSystemWebLoad()) {
			llWebviewLoadLog.setVisibility(View.GONE);
		} else {
			llWebviewLoadLog.setVisibility(View.VISIBLE);
			// This switch has the reverse polarity of the others: a true flag shows the on icon in
			// the stress colour.
			iftvWebviewLoadLogCheck.setText(DebugUtil.isShowWebLoadLogInPandora() ? R.string.iconfont_switch_on
					: R.string.iconfont_switch_off);
			iftvWebviewLoadLogCheck.setTextColor(DebugUtil.isShowWebLoadLogInPandora() ? ContextCompat.getColor(context, R.color.stress_clickable)
					: ContextCompat.getColor(context,R.color.normal_minor_btn));
		}
	}

	/**
	 * 清除缓存
	 */
	@OnClick(R.id.rl_clear_cache)
	public void gotoClearCache() {
		// The path must match the route declared for the target activity.
		ARouter.getInstance().build("/setting/ClearCacheActivity").navigation();
	}

	/**
	 * 设置hosts
	 */
	@OnClick(R.id.rl_hosts)
	public void gotoHosts() {
		ARouter.getInstance().build("/setting/HostsActivity").navigation();
	}

	/**
	 * 打开应用设置
	 */
	@OnClick(R.id.rl_open_setting)
	public void gotoOpenSetting() {
		SettingUtil.gotoSetting(context);
	}

	/**
	 * webview测试
	 */
	@OnClick(R.id.rl_test_webview)
	public void gotoWebViewTestActivity() {
		ARouter.getInstance().build("/webview/WebViewTestActivity").navigation();
	}

	/**
	 * 打开 pandora
	 */
	@OnClick(R.id.rl_open_tool)
	public void openTool() {
		Pandora pandora;

		// If checkInit throws because Pandora was not set up, any exception falls back to
		// initialising it with the application; the tool then opens if an instance came back.
		try {
			pandora = Pandora.get().checkInit();
		} catch (Exception e) {
			pandora = Pandora.get().init(getApplication());
		}

		if (pandora != null) {
			pandora.open();
		}
	}

	//是否使用Https调试
	@OnClick(R.id.iftv_https_check)
	public void toggleHttps() {
		// The new value is derived from the stored flag rather than from the icon, and the UI is
		// then redrawn from that flag.
		SwitchOfHttps.setCloseTestHttps(context, !SwitchOfHttps.isCloseTestHttps());
		updateHttpsUi();
	}

	//是否使用HttpDns调试
	@OnClick(R.id.iftv_http_dns_check)
	public void toggleHttpDns() {
		DebugUtil.setCloseHttpDns(context, !DebugUtil.isCloseHttpDns());
		updateHttpDnsUi();
		// The client is rebuilt after the flag changes, so later requests pick up the new HttpDNS
		// setting.
		RemoteServiceUtil.refreshOkHttpClient(context);
	}

	//是否使用系统webView加载
	@OnClick(R.id.iftv_webview_load_check)
	public void toggleWebviewLoad() {
		// updateWebviewLoadUi also shows or hides the cache and load-log rows to match the new
		// value.
		DebugUtil.setUseSystemWebLoad(context, !DebugUtil.isUseSystemWebLoad());
		updateWebviewLoadUi();
	}

	//是否关闭webview缓存
	@OnClick(R.id.iftv_webview_cache_check)
	public void toggleWebviewCache() {
		DebugUtil.setCloseWebviewCache(context, !DebugUtil.isCloseWebviewCache());
		updateWebviewCacheUi();
	}
	
	//是否关闭webview预缓存
	@OnClick(R.id.iftv_webview_pre_cache_check)
	public void toggleWebviewPreCache() {
		DebugUtil.setCloseWebviewPreCache(context, !DebugUtil.isCloseWebviewPreCache());
		updateWebviewPreCacheUi();
	}

	//是否webView页面加载时间等日志输出到pandora
	@OnClick(R.id.iftv_webview_load_log_check)
	public void toggleWebviewLoadLog() {
		DebugUtil.setShowWebLoadLogInPandora(context, !DebugUtil.isShowWebLoadLogInPandora());
		updateWebviewLoadLogUi();
		// The OkHttp client is also rebuilt after the load-log flag changes.
		RemoteServiceUtil.refreshOkHttpClient(context);
	}

	@Override
	protected String getActivityName() {
		// Name of this screen, reported to the base activity.
		return "内部调试页面";
	}
}
