/*
 * Hosts an X5WebView page and wires it to the native side. onCreate enables JavaScript, builds the
 * permission popups and installs the page, Chrome and download clients; tv_title and jsinterface
 * are not assigned in this class. File inputs on the page follow one path: the Chrome client
 * stores the WebView's callback, showPhotoPop offers gallery or camera, and both launch with
 * FILE_CHOOSER_RESULT_CODE. onActivityResult then answers whichever callback is pending, falling
 * back to imageUri for camera shots. The lifecycle overrides pause and resume the view, and
 * finally detach and destroy it.
 */
package com.solvitia.nm.campus.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.solvitia.base.commons.util.FileUtil;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.utils.PhotoUtils;
import com.solvitia.nm.campus.utils.PopUtils;
import com.solvitia.nm.campus.utils.SharePrefUtil;
import com.solvitia.nm.campus.utils.StringUtils;
import com.solvitia.nm.campus.utils.URLUtil;
import com.solvitia.nm.campus.widget.dialog.ClearChatContentDialog;
import com.solvitia.nm.campus.widget.dialog.SpotsDialog;

import java.io.File;

/**
 * 网页基类
 */

public abstract class BaseWebViewActivity extends BaseHttpActivity {

	/**
	 * The log TAG.
	 */
	public final String TAG = BaseWebViewActivity.class.getSimpleName();

	/**
	 * Same object as this; lambdas and listeners pass it to permission and popup helpers.
	 */
	protected Activity mActivity;

	/**
	 * The m context.
	 */
	protected Context mContext;

	/**
	 * Name under which jsinterface is exposed to page scripts. The scripts injected in
	 * onPageFinished call window.app, so they reach the interface only while this stays "app".
	 */
	public String jsinterfaceFlag = "app";
	/**
	 * The m x5 web view.
	 */
	protected X5WebView mWebView = null;

	/**
	 * The tv title.
	 */
	protected TextView tv_title = null;
	public String mUrl = null;
	/**
	 * When true, each title reported by the Chrome client is written into tv_title, which must
	 * then be non-null.
	 */
	public boolean webViewTitle = true;
	//手机获取相关权限弹窗提示
	public ConfirmPopupView mExternalPopupWindow, mCameraPopupWindow;

	protected ViewGroup mViewParent;
	/**
	 * Bridge object for page scripts; setWebViewAttribute registers it only if initJsinterface has
	 * set it by then.
	 */
	protected HybridJavaScriptInterface jsinterface = null;

	private final int CALLID_UPLOAD_PICTURE = 1000;
	protected final int CALLID_CLASS_UNIT_LIST = 1001;
	protected final int CALLID_FAVOR = 1002;

	public void setSelectFunction(int selectFunction) {
		this.selectFunction = selectFunction;
	}

	private int selectFunction = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		mContext = this.getBaseContext();
		// mWebView is only assigned in setContentViewMine, so that must have run before this call
		// or it throws NullPointerException. The next line turns remote debugging of page content
		// on only for debuggable builds.
		mWebView.getSettings().setJavaScriptEnabled(true);  //设置使用够执行JS脚本

		// 开启DEBUG模式
		WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		// Order matters here. The popups must exist before showPhotoPop hands them to PopUtils.
		// initJsinterface must run before setWebViewAttribute, which registers jsinterface only
		// when non-null.
		initPopupWindow();
		initJsinterface();
		setWebViewAttribute();
	}

	@Override
	protected void setContentViewMine() {
		// Built in code with a null attribute set, not inflated; every other member dereferences
		// this field.
		mWebView = new X5WebView(this, null);
	}

	/**
	 * Appends the user info as parameter u and stores the result back in mUrl. A null mUrl becomes
	 * "?u=…"; "page" becomes "page?u=…", while "page?x=1" becomes "page?x=1&u=…".
	 */
	protected String setXXTU() {
		if (mUrl == null) {
			mUrl = "";
		} else {
			setheader();
		}
		if (mUrl.contains("?")) {
			mUrl = mUrl + "&u=" + UserMethod.hybridUserInfo(this);
		} else {
			mUrl = mUrl + "?u=" + UserMethod.hybridUserInfo(this);
		}

		return mUrl;
	}

	/**
	 * Resets the WebView cookie store to one cookie for url. Session cookies and all other cookies
	 * are removed first, then XXT_PSPT is set from the value saved in shared preferences.
	 */
	void setsCookie(String url) {
		CookieSyncManager.createInstance(this);
		CookieManager.getInstance().setAcceptCookie(true); // 允许 WebView 使用 Cookies

		CookieManager.getInstance().removeSessionCookie(); // 清除会话 cookies
		CookieManager.getInstance().removeAllCookie();     // 清除所有 cookies
		String cookieToken = "XXT_PSPT=" + SharePrefUtil.getString(CampusApplication.getContext(), "XXT_PSPT", null);

		CookieManager.getInstance().setCookie(url, cookieToken);
		CookieSyncManager.getInstance().sync();
	}

	public void initJsinterface() {
	}

	/**
	 * The three clients are field initializers, so they already exist when onCreate calls this.
	 */
	protected void setWebViewAttribute() {
		if (jsinterface != null) {
			mWebView.addJavascriptInterface(jsinterface, jsinterfaceFlag);
		}
		mWebView.setWebViewClient(loadUrlWebViewClient);
		mWebView.setWebChromeClient(loadUrlWebViewChromeClient);
		mWebView.setDownloadListener(mDownloadListener);
	}

	/**
	 * Only one of these two callbacks is expected at a time. openFileChooser fills the single-Uri
	 * one and onShowFileChooser the array one; onActivityResult answers the array one first and
	 * clears whichever it answered.
	 */
	private ValueCallback<Uri> uploadMessage;//单选文件回调
	private ValueCallback<Uri[]> uploadMessageAboveL;//多选文件回调
	/**
	 * Target file of the last camera shot; results fall back to it when the returned intent has no
	 * data.
	 */
	private Uri imageUri;
	/**
	 * One request code serves both camera and gallery, so results tell them apart only through
	 * intent data and imageUri.
	 */
	private static final int FILE_CHOOSER_RESULT_CODE = 1003;

	private WebViewClient loadUrlWebViewClient = new WebViewClient() {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains(StringUtils.getString(R.string.henanHost)))// 手动设置跳转URL
			{
				BaseWebViewActivity.this.finish();
			} else if (!url.contains("jsbridge://NotificationReady")) {
				view.loadUrl(url);
			}
			return true;
		}

		public void onReceivedSslError(WebView view, SslErrorHandler handler,
									   SslError error) {
			// Any certificate error makes the load fail instead of proceeding.
			handler.cancel(); // 证书校验失败时取消加载
		}

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Runs after each page load. It collects the src of every img under the element with
			// id articleContent. It then binds tap and long-tap on .ftBox3 images, through the
			// page's mui library, to getImage and setImageOnLongClick on window.app. A page
			// without these elements stops the script with an error.
			mWebView.loadUrl("javascript:(function(){ var objs = document.getElementById('articleContent').getElementsByTagName(\"img\");var array=new Array(); for(var j=0;j<objs.length;j++){      array[j] = objs[j].src;}mui(\".ftBox3\").on('tap','img',function(){     window.app.getImage(array,this.src);});mui(\".ftBox3\").on('longtap','img',function(){     window.app.setImageOnLongClick(this.src,1000);  });})()");

			// Reads share content, title, image and URL from functions the page defines on window,
			// and passes them to articleContentBaseWebview on the JS interface.
			mWebView.loadUrl("javascript:(function(){ var shareContent =window.getShareContent(); var shareTitle =window.getShareTitle(); var shareImage =window.getShareImage(); var shareUrl =window.getShareUrl(); window.app.articleContentBaseWebview(shareContent,shareTitle,shareImage,shareUrl);})()");
		}
	};
	//webview内点击下载文件
	private DownloadListener mDownloadListener = new DownloadListener() {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			//调用系统浏览器
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Downloads leave the app: the URL goes to whichever browsable activity accepts
			// ACTION_VIEW. startActivity throws ActivityNotFoundException if none does.
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}
	};

	/**
	 * WebChromeClient
	 */
	private WebChromeClient loadUrlWebViewChromeClient = new WebChromeClient() {

		/**
		 * 进度条变化时调用 Developers should override this method to get
		 * notified of the progress of the current page load.
		 * 
		 * @param view
		 *            The WebView that initiated the callback.
		 * @param newProgress
		 *            Current page load progress, represented by an integer
		 *            between 0 and 100.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		/**
		 * 获取网页标题 Notify the host application of a change in the document title.
		 * 
		 * @param view
		 *            The WebView that initiated the callback. 主机应用程序发生变化时通知文档的title
		 * @param title
		 *            A String containing the new title of the document.
		 *            包含文档新title的String
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
			// tv_title is not assigned in this class, so with webViewTitle true it must be set
			// elsewhere or this throws.
			if (BaseWebViewActivity.this.webViewTitle) {
				BaseWebViewActivity.this.tv_title.setText(title);
			}
		}

		// Both openFileChooser overloads take the single-Uri callback form and share the pick
		// dialog with onShowFileChooser.
		public void openFileChooser(ValueCallback<Uri> valueCallback) {
			uploadMessage = valueCallback;
			showPhotoPop();
		}

		public void openFileChooser(ValueCallback valueCallback, String acceptType) {
			uploadMessage = valueCallback;
			showPhotoPop();
		}

		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			uploadMessageAboveL = filePathCallback;
			showPhotoPop();
			// Returning true tells the WebView its callback will be answered;
			// onActivityResultAboveL does so, with null on cancel.
			return true;
		}

		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Returning true marks each console message as handled, so page console output skips
			// the default log.
			return true;
		}
	};

	/**
	 * 底部弹窗，选择照片
	 */
	private void showPhotoPop(){
		// The dialog cannot be cancelled and is dismissed only once a permission check passes and
		// a picker is launched. While a check fails, it stays open behind the permission popup.
		final ClearChatContentDialog changeDialog = new ClearChatContentDialog(this);
		changeDialog.setCancelable(false);
		changeDialog.setMessage("请选择操作");

		changeDialog.setYesOnclickListener("相册", new ClearChatContentDialog.onYesOnclickListener() {

			public void onYesClick() {
				if (PopUtils.getExternalPermission(mActivity, mExternalPopupWindow)) {
					openImageChooserActivity();
					changeDialog.dismiss();
				}
			}
		});
		changeDialog.setNoOnclickListener("拍照", new ClearChatContentDialog.onNoOnclickListener() {

			public void onNoClick() {
				// The camera path needs both camera and storage permissions, since the shot is
				// written to a file in the cache directory.
				if (PopUtils.getCameraPermission(mActivity, mCameraPopupWindow) && PopUtils.getExternalPermission(mActivity, mExternalPopupWindow)) {
					takePhoto();
					changeDialog.dismiss();
				}
			}
		});

		try {
			changeDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拍照
	 */
	private void takePhoto(){
		// Name is the cache directory path, then the thread's CPU time in milliseconds, then .jpg.
		File imageStorageDir = new File(FileUtil.getHnxxtCacheDir() + SystemClock.currentThreadTimeMillis() + ".jpg");
		imageUri = Uri.fromFile(imageStorageDir);
		if (Build.VERSION.SDK_INT >= 24) {
			imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageStorageDir);
		}

		PhotoUtils.takePicture(this,imageUri,FILE_CHOOSER_RESULT_CODE);
	}

	/**
	 * 相册
	 */
	private void openImageChooserActivity() {
		// Cleared so a gallery result never falls back to an earlier photo.
		imageUri = null;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILE_CHOOSER_RESULT_CODE);
	}

	/**
	 * 回调拿到的图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == FILE_CHOOSER_RESULT_CODE) {
			if (null == uploadMessage && null == uploadMessageAboveL) return;
			// Value for the single-Uri callback: null unless RESULT_OK, else the returned data
			// Uri, else imageUri. For example, an OK camera result with a null intent yields the
			// camera file Uri.
			Uri result = resultCode != Activity.RESULT_OK ? null : (intent != null && intent.getData() != null ? intent.getData() : imageUri);
			// The array callback takes priority and builds its own result from the intent.
			if (uploadMessageAboveL != null) {
				onActivityResultAboveL(requestCode, resultCode, intent);
			} else if (uploadMessage != null) {
				uploadMessage.onReceiveValue(result);
				uploadMessage = null;
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
		// Results are built in order: clip items from a multi-select, then the data string, which
		// replaces the clip list when present, then imageUri if still nothing. An OK result with
		// no intent gives just imageUri; any other result code sends null.
		if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
			return;
		Uri[] results = null;
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				String dataString = data.getDataString();
				ClipData clipData = data.getClipData();
				if (clipData != null) {
					results = new Uri[clipData.getItemCount()];
					for (int i = 0; i < clipData.getItemCount(); i++) {
						ClipData.Item item = clipData.getItemAt(i);
						results[i] = item.getUri();
					}
				}
				if (dataString != null)
					results = new Uri[]{Uri.parse(dataString)};
				if (results == null && imageUri != null)
					results = new Uri[]{imageUri};
			} else {
				results = new Uri[]{imageUri};
			}
		}
		// Answered once and cleared, so a later result with the same request code returns at the
		// guard above.
		uploadMessageAboveL.onReceiveValue(results);
		uploadMessageAboveL = null;
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and closes the activity only when there is no page
		// to go back to.
		if (mWebView.canGoBack()) {
			mWebView.goBack();// 返回前一个页面
		} else {
			finish();
		}
	}

	/**
	 * 当Activity执行onResume的时候调用已实现对WV的保活
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onResume() {
		super.onResume();
		// resumeTimers and pauseTimers act on all WebViews in the process, not only this one. The
		// reflective call is wrapped because a missing method throws; that is just logged.
		mWebView.resumeTimers();
		try {
			mWebView.getClass().getMethod("onResume").invoke(mWebView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 当Activity执行onPause的时候调用已实现对WV的保活
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onPause() {
		super.onPause();
		mWebView.pauseTimers();
		mWebView.onPause();
		try {
			mWebView.getClass().getMethod("onPause").invoke(mWebView, (Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On finishing, loading about:blank stops the current page's scripts and media before
		// onDestroy tears the view down.
		if (isFinishing()) {
			// 退出Activity 在这里清理
			mWebView.loadUrl("about:blank");
		}
	}

	@Override
	public void onDestroy() {
		if (mWebView != null) {
			// The view is removed from its parent before destroy is called.
			ViewParent webviewnull = mWebView.getParent();
			if (webviewnull != null) {
				((ViewGroup) webviewnull).removeView(mWebView);
			}
			mWebView.removeAllViews();
			mWebView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		super.onSuccessResult(result);
		result.getCallid();
	}

	protected void setheader() {
		URLUtil.getHost(mUrl);
		URLUtil.getSecondDomain(mUrl);
	}

	/**
	 * The pop_loading_dialog.
	 */
	private SpotsDialog loadDialog;

	/**
	 * Show load dialog.
	 * 
	 * @param dialogmsg
	 *            the dialogmsg
	 */
	@Override
	public void showLoadDialog(String dialogmsg) {
		try {
			// Skips showing on a finishing activity. Any previous dialog is dismissed first, so
			// only one loading dialog is tracked; exceptions are logged and swallowed.
			if (!isFinishing()) {
				dismissLoadDialog();
				loadDialog = new SpotsDialog(this, dialogmsg);
				loadDialog.show();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing when no dialog was created or it is already hidden.
	 */
	public void dismissLoadDialog() {
		try {
			if (loadDialog != null) {
				if (loadDialog.isShowing()) {
					loadDialog.dismiss();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化弹窗信息
	 */
	public void initPopupWindow() {
		// Both popups share a layout and texts except the message. Confirming requests the
		// permission with request code 1000 or 1001 and saves false under EXTERNAL_PERMISSION or
		// CAMERA_PERMISSION; cancelling dismisses the popup.
		mExternalPopupWindow = new XPopup.Builder(mActivity).asConfirm(getResources().getString(R.string.get_permission_title),
				getResources().getString(R.string.get_external_permission),
				getResources().getString(R.string.get_permission_cancel), getResources().getString(R.string.get_permission_next),
				() -> {
					ActivityCompat.requestPermissions(mActivity,
							new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
					SharePrefUtil.saveBoolean(CampusApplication.getContext(), "EXTERNAL_PERMISSION", false);
				}, () -> {
					if (mExternalPopupWindow.isShow()) {
						mExternalPopupWindow.dismiss();
					}
				}, false, R.layout.pop_permission_asconfirm);


		mCameraPopupWindow = new XPopup.Builder(mActivity).asConfirm(getResources().getString(R.string.get_permission_title),
				getResources().getString(R.string.open_camera_permission),
				getResources().getString(R.string.get_permission_cancel), getResources().getString(R.string.get_permission_next),
				() -> {
					ActivityCompat.requestPermissions(mActivity,
							new String[]{Manifest.permission.CAMERA}, 1001);
					SharePrefUtil.saveBoolean(CampusApplication.getContext(), "CAMERA_PERMISSION", false);
				}, () -> {
					if (mCameraPopupWindow.isShow()) {
						mCameraPopupWindow.dismiss();
					}
				}, false, R.layout.pop_permission_asconfirm);

	}
}
