/*
 * Shows a prompt screen inside a circle homepage parent fragment, with the current circle's unit
 * name and two throttled click targets. The circle info is pulled from the parent each time this
 * fragment becomes visible, or pushed in through circleChange, and both paths end in refreshViews.
 * The remind button logs a click and routes to a contacts chooser carrying a prepared forwarding
 * text. The explanation link logs a click and opens a web page whose address is built from two
 * string resources. The activity context is injected in onCreateView, before the base view
 * creation runs.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.circle.R;
import cn.solvitia.circle.R2;
import cn.solvitia.circle.injection.component.CircleActivityComponent;
import cn.solvitia.circle.ui.base.CircleBaseFragment;
import cn.solvitia.circle.ui.bean.CircleInfo;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;
import cn.solvitia.library.ui.base.XxtBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class RemindOpenCircleFragment extends CircleBaseFragment {
	@BindView(R2.id.tv_unit)
	TextView tvUnitName;
	@BindView(R2.id.btn_remind_open_circle)
	Button btnRemindOpenCircle;
	@BindView(R2.id.tv_what_is_circle)
	TextView tvWhatIsCricle;

	
	/**
	 * Current circle. It stays null until initData finds a parent fragment or circleChange
	 * supplies one, and while null refreshViews leaves the unit label as it is.
	 */
	private CircleInfo circleInfo;
	@ActivityContext
	@Inject
	Context context;
	
	@Override
	public void onSupportVisible() {
		super.onSupportVisible();
		// Re-reads the circle from the parent before refreshing, so the label follows whatever
		// circle the parent holds at the moment this fragment becomes visible.
		initData();
		refreshViews();
	}
	
	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
		ImmersionBar.with(this).statusBarColor(R.color.white).init();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host activity must be an XxtBaseActivity exposing a CircleActivityComponent, or this
		// cast throws. Injection runs before super.onCreateView so the context used by the click
		// handlers' logging is already set.
		CircleActivityComponent circleActivityComponent = (CircleActivityComponent) ((XxtBaseActivity) getActivity())
				.getCircleActivityComponent();
		circleActivityComponent.inject(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public int getLayoutResource() {
		return R.layout.fragment_remind_open_circle;
	}

	@Override
	public void initView() {
		rxClickEvent();
	}

	@Override
	public void dispatchKeyEvent() {
		
	}

	@Override
	public void circleChange(CircleInfo circleInfo) {
		this.circleInfo = circleInfo;
		refreshViews();
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		// The cast assumes the parent is a CircleHomepageFragment. With no parent, the previously
		// held circleInfo is kept.
		CircleHomepageFragment fragment = (CircleHomepageFragment) getParentFragment();
		if (fragment != null)
			circleInfo = fragment.getCurrentCircleInfo();
	}
	
	/**
	 * 刷新界面数据
	 */
	private void refreshViews() {
		// A null circle or a null unit name leaves whatever text the label already shows.
		if (circleInfo != null && circleInfo.getUnitName() != null) {
			tvUnitName.setText(circleInfo.getUnitName());
		}
	}
	
	/**
	 * 监听点击事件
	 */
	private void rxClickEvent() {
		// throttleFirst lets the first click through and drops any others within the following 500
		// ms, so a double tap opens the chooser once. The lifecycle transformer ties the
		// subscription to this fragment.
		RxView.clicks(btnRemindOpenCircle).throttleFirst(500L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle())
				.subscribe(new Subscriber<Void>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable e) {
						Logger.saveException(context, e);
					}

					@Override
					public void onNext(Void aVoid) {
						Logger.getInstance(context).writeClickLog("点击提醒班主任开通班级圈",getFragmentName(), getFragmentUrl(), "");

						// Routing is by path string, so the extra key must match what the chooser
						// activity reads. The forwarded text comes from the
						// remind_open_circle_text resource.
						ARouter.getInstance().build("/jxt/ContactsChooserActivity")
								.withString("PARAM_CONTACTS_CHOOSER_ACTIVITY_FORWARD_CONTENT_STRING",
										getString(R.string.remind_open_circle_text))
								.navigation();
					}
				});

		RxView.clicks(tvWhatIsCricle).throttleFirst(500L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle())
				.subscribe(new Subscriber<Void>() {
					@Override
					public void onCompleted() {}

					@Override
					public void onError(Throwable e) {
						Logger.saveException(context, e);
					}

					@Override
					public void onNext(Void aVoid) {
						Logger.getInstance(context).writeClickLog("点击什么是班级圈",getFragmentName(), getFragmentUrl(), "");
						// Joins the scheme string and the introduction path resource into the
						// single address handed to the web view page.
						String connectedStr = StringUtil.connectStrings(
								getString(R.string.string_m_scheme),
								getString(R.string.circle_Introduction_path));
						ARouter.getInstance().build("/webview/WebViewPageActivity").withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_ACTIVITY_PATH_STR_STRING",connectedStr).navigation();
					}
				});
	}

	@Override
	protected String getFragmentName() {
		// Screen name recorded with each click log entry written by this fragment.
		return "提醒班主任老师开通班级圈界面";
	}
}
