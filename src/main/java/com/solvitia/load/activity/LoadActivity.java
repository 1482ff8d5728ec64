/*
 * Launch screen that decides whether a fresh start must first pass the welcome (protocol) screen
 * or the intro screen, and then forwards to HomeMainActivity. onCreate shows a logo chosen by host
 * id, deletes the saved login token in the background, and in the main process runs
 * performAppProcess, which may open WelcomeActivity or IntroActivity through the result launcher.
 * A RESULT_OK result runs the same check again, and any other result exits the app. Each resume
 * with intro shown and protocol agreed registers a network receiver and sends a debounced event
 * that opens the home page; it also stores deep-link parameters.
 */
package com.solvitia.load.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import cn.solvitia.base.commons.domain.DeepLinkInfo;
import cn.solvitia.base.commons.injection.base.BaseApplication;
import cn.solvitia.base.commons.logger.LogLevelEnum;
import cn.solvitia.base.commons.logger.LogOperResultEnum;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.AppUtil;
import cn.solvitia.base.commons.util.CheckAgreeProtocolUtil;
import cn.solvitia.base.commons.util.LogUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.sp.ApplicationSharedPreference;
import cn.solvitia.jxq.broadcastreceiver.NetworkChangeReceiver;
import cn.solvitia.jxq.ui.intro.IntroActivity;
import cn.solvitia.jxq.ui.main.HomeMainActivity;
import cn.solvitia.jxq.ui.welcome.WelcomeActivity;
import cn.solvitia.library.util.DeepLinkUtil;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.safety.AntiDebug;
import cn.solvitia.safety.IAntiDebugCallback;
import cn.solvitia.safety.RootCheck;
import cn.solvitia.safety.SignatureVerifier;
import cn.solvitia.safety.Utils;

import com.efs.sdk.launch.LaunchManager;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.solvitia.jxlxandroid.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * 加载页
 * 
 */
public class LoadActivity extends AppCompatActivity {

	/**
	 * 首页引导请求码：1
	 */
	private static final int REQUEST_CODE_INTRO = 1;

	/**
	 * 上下文对象
	 */
	private Context context;
	private boolean isFromThirdApp = false;

	/**
	 * 拉起应用时传递上来的token
	 */
	private String userToken;

	/**
	 * 序列化发射器
	 */
	private SerializedSubject serializedSubject;

	/**
	 * 网络监听广播接收器
	 */
	private NetworkChangeReceiver networkChangeReceiver;

	/**
	 * Registered as a field initializer because AndroidX requires registerForActivityResult before
	 * the activity reaches STARTED. Any code other than RESULT_OK ends the process, including
	 * RESULT_CANCELED from a back press.
	 */
	private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			result -> {
				if (result.getResultCode() == RESULT_OK) {
					performAppProcess();
				} else {// 其余返回码都退出APP
					exitApp();
				}
			});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the launcher brings an existing task to the front, this extra instance closes at
		// once and returns before any layout or flow work, so the existing stack stays as it is.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			XLog.w("zyj----");
			finish();
			return;
		}

		LaunchManager.onTracePage(this, "page_onCreate", true);
		setContentView(R.layout.activity_load);
		this.context = this;

		// 模拟器环境记录日志
		if (AppUtil.CheckEmulatorBuild(this)) {
			Logger.getInstance(context).writeClickLog("模拟器环境", "load.activity", "", "");
		}

		// exitApp ends with System.exit, so when the exit extra is set none of the following setup
		// runs.
		if (getIntent().getBooleanExtra("exit", false)) {// 退出
			exitApp();
		}
		initViews();
		// The preference delete runs on a new thread, off the main thread.
		new Thread(() -> ApplicationSharedPreference.getInstance(getApplicationContext()).delete(getApplicationContext().getString(cn.solvitia.ai.R.string.commons_sp_key_login_token))).start();//删除登录token的sp

		// Only the main process runs the welcome/intro decision; an instance created in another
		// process skips it.
		if (AppUtil.isMainProcess(context)) {
			performAppProcess();//执行APP进入过程的处理
		}
		ImmersionBar.with(this).init();
	}


	@Override
	protected void onRestart() {
		super.onRestart();
		LaunchManager.onTracePage(this, "page_onReStart", true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		LaunchManager.onTracePage(this, "page_onStart", true);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Same key and "10_2_0" suffix that performAppProcess writes; the two must match, or the
		// home page is never reached from here.
		boolean isShowIntro = ApplicationSharedPreference.getInstance(context).getBoolean(
				context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_show_intro_with_version_) + "10_2_0", false);
		boolean isAgreeProtocol = CheckAgreeProtocolUtil.getInstance().isAgreeProtocol(context);
		// If either flag is still false, this resume does not navigate; the welcome or intro
		// screen started by performAppProcess is expected to be in front.
		if (isShowIntro && isAgreeProtocol) {// 已经展示过首页引导，直接进入下一个页面
			gotoTargetActivitySoon();
		}

		// 校验跳转链接
		checkDeepLink();

		Logger.getInstance(LoadActivity.this).writeAccessLog("加载界面", getClass().getSimpleName().replace("Activity", ".activity"));
		//设置版本检查为false
		ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_have_check_version), false);
		LaunchManager.onTracePage(this, "page_onResume", false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LaunchManager.onTracePage(this, "page_onStop", true);
	}

	@Override
	protected void onDestroy() {
		unregisterBroadcast();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that checkDeepLink and later reads of extras see this new
		// intent and not the original launch intent.
		setIntent(intent);

		if (intent.getBooleanExtra("exit", false)) {// 退出
			exitApp();
			return;
		}

		// 进入首页逻辑处理
		gotoTargetActivitySoon();
	}

	/**
	 * 初始化界面元素
	 * 
	 */
	private void initViews() {
		// Host ids 10 and 12 share one logo, and any id not listed falls to the default logo.
		ImageView iv_logo = (ImageView) this.findViewById(R.id.iv_top_logo);
		switch (HostIdUtil.getUserHostId(context)) {
			case 2:
				iv_logo.setBackgroundResource(R.drawable.splash_top_logo_zxq);
				break;
			case 7:
				iv_logo.setBackgroundResource(R.drawable.bg_load_zxjx);
				break;
			case 10:
			case 12:
				iv_logo.setBackgroundResource(R.drawable.splash_top_logo_zxjy);
				break;
			case 28:
				iv_logo.setBackgroundResource(R.drawable.splash_top_logo_szjx);
				break;
			case 9:
				iv_logo.setBackgroundResource(R.drawable.bg_load_jxt);
				break;
			default:
				iv_logo.setBackgroundResource(R.drawable.splash_top_logo_hnxxt);
				break;
		}
	}

	/**
	 * 执行APP启动进入时候的处理
	 *
	 */
	private void performAppProcess() {
		boolean isAgreeProtocol = CheckAgreeProtocolUtil.getInstance().isAgreeProtocol(context);// 查询是否同意协议
		// The token is read on every run but is stored only once the protocol has been agreed.
		userToken = getIntent().getStringExtra("ybt_token");
		if (!isAgreeProtocol) {// 未同意协议
			activityResultLauncher.launch(new Intent(context, WelcomeActivity.class));
		} else {
			// A passed-in token also marks the intro as shown, so the next resume goes straight to
			// the home page.
			if (!StringUtil.isEmpty(userToken)) {
				ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_login_token), userToken);
				ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_show_intro_with_version_) + "10_2_0", true);
			} else if (10 != HostIdUtil.getAppHostId(context) && 9 != HostIdUtil.getAppHostId(context)) {
				boolean isShown = ApplicationSharedPreference.getInstance(context).getBoolean(
						context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_show_intro_with_version_) + "10_2_0",
						false);
				if (!isShown) {// 未展示过引导首页
					activityResultLauncher.launch(new Intent(context, IntroActivity.class));
				}
			} else {
				ApplicationSharedPreference.getInstance(context).set(context.getString(cn.solvitia.ai.R.string.commons_sp_key_has_show_intro_with_version_) + "10_2_0", true);
			}
		}
	}

	/**
	 * 退出应用
	 * 
	 */
	private void exitApp() {
		// unregisterBroadcast checks for null, so the call here and the one in onDestroy do not
		// both unregister the receiver.
		finish();

		BaseApplication.getInstance().finishAllActivity();

		unregisterBroadcast();

		System.exit(0);
	}

	/**
	 * 异步进入下一页面处理
	 */
	private void gotoTargetActivitySoon() {
		try {
			// Only the emission runs on the io scheduler; observeOn moves onNext, and so
			// registerReceiver, onto the main thread.
			Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {

				@Override
				public void onNext(Integer integer) {
					registerBroadcast();
				}

				@Override
				public void onError(Throwable throwable) {

				}

				@Override
				public void onCompleted() {

				}
			});

			// The subject is created once per activity and reused. With the 500 ms debounce, a
			// call from onNewIntent followed by one from onResume within 500 ms starts
			// HomeMainActivity only once.
			if (serializedSubject == null) {
				PublishSubject subject = PublishSubject.create();
				serializedSubject = new SerializedSubject(subject);

				serializedSubject.debounce(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {

					@Override
					public void onNext(Integer integer) {
						gotoHomepage();
					}

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onCompleted() {

					}
				});
			}

			if (null != serializedSubject) {
				serializedSubject.onNext(1);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 直接进入首页
	 */
	private void gotoHomepage() {
		Intent intent = new Intent(this, HomeMainActivity.class);
		// With CLEAR_TOP, activities above an existing HomeMainActivity in the task are closed
		// instead of another copy being stacked over them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 注册监听广播
	 * 
	 */
	private void registerBroadcast() {
		//注册网络监听广播接收者
		if (null != networkChangeReceiver) {
			// Repeated calls from gotoTargetActivitySoon therefore register at most one receiver.
			return;
		}
		networkChangeReceiver = new NetworkChangeReceiver();
		IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkChangeReceiver, intentFilter);
	}

	/**
	 * 反注册监听广播
	 *
	 */
	private void unregisterBroadcast() {
		if (null != networkChangeReceiver) {
			unregisterReceiver(networkChangeReceiver);
			// Clearing the field allows a later registerBroadcast to register a receiver again.
			networkChangeReceiver = null;
		}
	}

	/**
	 * deeplink 外链跳转检测
	 * 
	 */
	private void checkDeepLink() {
		// Only VIEW intents with data are handled. Both b and s must parse as integers, or nothing
		// is saved. p is optional, and malformed JSON is dropped without error: for "?b=3&s=7&p=x"
		// the link is saved with businessId 3, subBusinessId 7 and no params.
		if (null != getIntent() && Intent.ACTION_VIEW.equals(getIntent().getAction())) {// deep link跳转
			Uri uri = getIntent().getData();
			if (uri != null) {// 断定是外链跳转
				String businessId = uri.getQueryParameter("b");
				String subBusinessId = uri.getQueryParameter("s");
				String param = uri.getQueryParameter("p");

				if (businessId != null && subBusinessId != null) {// 有相应参数
					DeepLinkInfo deepLinkInfo = new DeepLinkInfo();
					try {
						deepLinkInfo.setBusinessId(Integer.parseInt(businessId));
						deepLinkInfo.setSubBusinessId(Integer.parseInt(subBusinessId));
					} catch (NumberFormatException nfe) {
						return;
					}
					try {
						if (param != null) {
							deepLinkInfo.setParams(new JSONObject(param));
						}
					} catch (JSONException jsone) {
					}

					DeepLinkUtil.saveDeepLinkInfoToAcache(deepLinkInfo, context);
					// After the data is set to Uri.EMPTY, later resumes read b and s as null, so
					// each link is saved only once.
					getIntent().setData(Uri.EMPTY);
				}
			}
		}
	}

	/** 签名校验 */
	private void signVerify() {
		// When SignatureVerifier invokes this callback, a dialog is built on the application
		// context. "我知道了" only logs, and "立即卸载" logs and then calls exitApp.
		SignatureVerifier.checkSignatureAtStartup(this, new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AlertDialog.Builder builder = new AlertDialog.Builder(BaseApplication.getApplication());
				builder.setTitle("警告");
				builder.setMessage("检测到应用被恶意修改，请立刻卸载重装");
				builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 签名检测警告点击我知道了
						Logger.getInstance(LoadActivity.this.context).writeClickLog("点击篡改警告框-我知道了", "", "", "");
					}
				});
				builder.setPositiveButton("立即卸载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 签名检测警告点击立即卸载
						Logger.getInstance(LoadActivity.this.context).writeClickLog("点击篡改警告框-立即卸载", "", "", "");
						exitApp();
					}
				});
				builder.show();
				return true;
			}
		});
	}

	/** rootCheck */
	private void rootCheck() {
		// The warning dialog appears only when the su path check succeeds. Its callback only
		// writes a click log.
		if (RootCheck.CheckRootPathSU()) {
			RootCheck.showRootWarningDialog(BaseApplication.getApplication(), new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					Logger.getInstance(LoadActivity.this.context).writeClickLog("点击root提示框-我知道了", "", "", "");
					return true;
				}
			});
		}
	}

	/** 动态调试检测 */
	private void antiDebug() {
		// When injection or debugging is reported, a toast and a failure log are shown on the main
		// thread, and delay(3, SECONDS) holds the exit; after three seconds a second log is
		// written and exitApp ends the process.
		AntiDebug.setAntiDebugCallback(BaseApplication.getApplication(), Utils.class, new IAntiDebugCallback() {
			@Override
			public void beInjectedDebug() {
				/**
				 * 提示关闭
				 */
				Observable.just(1).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Integer>() {
					@Override
					public void call(Integer integer) {
						Toast.makeText(getApplicationContext(), "app正在被调试或被注入，即将关闭", Toast.LENGTH_LONG).show();
						Logger.getInstance(LoadActivity.this.context).writeRunLog("load.ac", "Android动态调试或注入异常", "", "", LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.FAILED.getString(), LogLevelEnum.WARNING_LEVEL.getString());
					}
				}).delay(3, TimeUnit.SECONDS).subscribe(new Subscriber<Integer>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable throwable) {
					}

					@Override
					public void onNext(Integer integer) {
						Logger.getInstance(LoadActivity.this.context).writeRunLog("load.ac", "Android动态调试或注入异常-退出app", "", "", LogUtil.getLogLocation(), System.currentTimeMillis(), System.currentTimeMillis(), LogOperResultEnum.SUCCESS.getString(), LogLevelEnum.WARNING_LEVEL.getString());
						exitApp();
					}
				});
			}
		});
	}

	private void registerActivityResult() {
	}
}
