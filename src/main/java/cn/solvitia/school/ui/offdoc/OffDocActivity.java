/*
 * Off-doc screen with two tabs in a ViewPager and a header with back and new-document buttons. It
 * also has a bar showing the count of timed off-docs. onCreate injects the activity, binds its
 * views, attaches it to offDocPresenter, builds the titles and fragments lists, then builds the
 * views that read them. onResume asks the presenter for the timing count; the presenter answers
 * through the OffDocMvpView callbacks, which move to the main thread before touching the bar.
 * MagicIndicator tabs and the ViewPager stay in sync through ViewPagerHelper. Header and bar taps
 * are throttled Rx click streams tied to the activity lifecycle.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.ui.adapter.FragmentIndicatorTabPagerAdapter;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.BadgeView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.school.R;
import cn.solvitia.school.ui.base.SchoolBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 校园公文
 *
 */

public class OffDocActivity extends SchoolBaseActivity implements OffDocMvpView {

	//context
	@SuppressWarnings("WeakerAccess")
	@ActivityContext
	@Inject
	Context context;


	//offDocPresenter
	@Inject
	OffDocPresenter offDocPresenter;

	//所有公文fragment
	private Fragment allOffDocFragment;
	//我发的公文fragment
	private Fragment myMyOffDocFragment;

	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.iftv_top_left)
	IconFontTextView iftvTopLeft;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.tv_top_title)
	AlwaysMarqueeTextView tvTopTitle;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.iftv_top_right)
	IconFontTextView iftvTopRight;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.tv_timing_tip)
	TextView tvTimingTip;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.rl_timing_bar)
	RelativeLayout rlTimingBar;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.viewpager_indicator)
	MagicIndicator magicIndicator;
	@SuppressWarnings("WeakerAccess")
	@BindView(R.id.badge_view)
	BadgeView badgeView;

	//公文分类标题
	private List<String> fragmentTitles = new ArrayList<>();
	/**
	 * Kept parallel to fragmentTitles: index i of each describes the same tab, and both the pager
	 * adapter and the tab strip depend on this.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();

	//fragmentManager
	private FragmentManager fragmentManager;

	/**
	 * Order matters. The content view must be set before ButterKnife.bind, and injection before
	 * attachView. initData must fill the lists before initView hands them to the adapter and
	 * indicator.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//setContentView
		setContentView(R.layout.activity_school_offdoc);
		getSchoolActivityComponent().inject(OffDocActivity.this);
		ButterKnife.bind(this);
		offDocPresenter.attachView(this);

		fragmentManager = getSupportFragmentManager();

		initData();
		initView();
	}

	@Override
	public void initImmersionBar() {
		super.initImmersionBar();
	}

	/**
	 * Refreshes the timing count on every resume, so returning from the timed-docs or publish
	 * screens updates the bar.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//每次进来获取定时发送公文的数量
		if (offDocPresenter != null) {
			offDocPresenter.getTimingOffDocNumFromServer();
		}
	}

	/**
	 * Detaches this view from offDocPresenter; this pairs with attachView in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		offDocPresenter.detachView();
	}

	/**
	 * Switches to the main thread before touching views, since the presenter's callback thread is
	 * not fixed here.
	 */
	@Override
	public void onGetTimingOffDocSuccess(final int totalNum) {

		Observable.just(totalNum).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Integer timingOffDocNum) {
				// For example, a count of 3 shows the bar, fills the tip string with 3 and sets
				// the badge to "3". A count of 0 hides the bar.
				if (timingOffDocNum > 0) {
					rlTimingBar.setVisibility(View.VISIBLE);
					String tipStr = getString(R.string.offdoc_timing_num, timingOffDocNum);
					tvTimingTip.setText(tipStr);
					badgeView.setText(String.valueOf(timingOffDocNum));
				} else {
					rlTimingBar.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * The emitted 1 is unused; the just-observable only moves the bar hiding onto the main thread.
	 */
	@Override
	public void onGetTimingOffDocFail() {
		Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Integer timingOffDocNum) {
				rlTimingBar.setVisibility(View.GONE);
			}
		});
	}


	/**
	 * Sets up the header, pager and tabs, then registers the click handlers; it relies on initData
	 * having filled the lists.
	 */
	private void initView() {

		//显示左侧按钮
		iftvTopLeft.setVisibility(View.VISIBLE);
		tvTopTitle.setVisibility(View.VISIBLE);
		tvTopTitle.setText("公文");

		//显示新建按钮
		iftvTopRight.setVisibility(View.VISIBLE);
		iftvTopRight.setText(R.string.iconfont_new_create);

		FragmentIndicatorTabPagerAdapter adapter = new FragmentIndicatorTabPagerAdapter(getSupportFragmentManager(), fragmentTitles, fragments);
		// The offscreen limit set next keeps up to ten pages on each side alive, so both tabs keep
		// their fragments when switching.
		viewPager.setAdapter(adapter);
		//预加载
		viewPager.setOffscreenPageLimit(10);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Logs the title of the newly selected tab, which relies on positions matching
			// fragmentTitles.
			@Override
			public void onPageSelected(int position) {
				//打log
				Logger.getInstance(context).writeClickLog("切换公文分类", getActivityName(), getActivityUrl(), fragmentTitles.get(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		//公文分类tab
		initMagicIndicator();

		registerAction();
	}

	/**
	 * Builds the tab strip: adjust mode splits the width evenly among the titles, and each title
	 * and the underline come from the adapter below.
	 */
	private void initMagicIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(context);
		//设置均分
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// The tab count follows fragmentTitles, so it matches the pager as long as both
				// lists stay parallel.
				return fragmentTitles == null ? 0 : fragmentTitles.size();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
				simplePagerTitleView.setText(fragmentTitles.get(index));
				simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
				simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
				simplePagerTitleView.setTextSize(14);
				simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				// Tapping a title moves the pager to that tab with a smooth scroll; index is final
				// so the lambda can capture it.
				simplePagerTitleView.setOnClickListener((clicked) ->
						viewPager.setCurrentItem(index, true));
				return simplePagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				// Underline is 4 dp tall and 20 dp wide with 2 dp corner radius, in the
				// stress_clickable colour. It accelerates at its start edge and decelerates at its
				// end edge while moving between tabs.
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				linePagerIndicator.setMode(2);
				linePagerIndicator.setLineHeight(DensityUtil.dip2px(context, 4));
				linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
				linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
				linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
				linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
				linePagerIndicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
				linePagerIndicator.setYOffset(DensityUtil.dip2px(context, 0));
				return linePagerIndicator;
			}
		});
		magicIndicator.setNavigator(commonNavigator);
		// Links the indicator to the pager's scroll and selection events, so swiping the pager
		// moves the underline too.
		ViewPagerHelper.bind(magicIndicator, viewPager);
	}

	/**
	 * 注册点击事件
	 */
	private void registerAction() {

		//点击左上角返回按钮
		RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				Logger.saveException(context, e);
			}

			// The back button has a one-second throttle; it logs the click before finishing the
			// activity.
			@Override
			public void onNext(Void aVoid) {
				//打log
				Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
				finish();
			}
		});

		//点击新建按钮
		RxView.clicks(iftvTopRight).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				Logger.saveException(context, e);
			}

			// Opens the publish screen by route, the same route that the empty view in
			// MyOffDocFragment uses.
			@Override
			public void onNext(Void aVoid) {

				ARouter.getInstance().build("/school/OffDocPublishActivity").navigation();
				//打log
				Logger.getInstance(context).writeClickLog("点击新建公文", getActivityName(), getActivityUrl(), "");
			}
		});

		// The timing bar gets its own 500 ms throttle; the null check skips registration if the
		// bar was not bound.
		if (rlTimingBar != null) {
			RxView.clicks(rlTimingBar).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(this.<Void>bindToLifecycle()).subscribe(new Subscriber<Void>() {
				@Override
				public void onCompleted() {

				}

				@Override
				public void onError(Throwable e) {
					Logger.saveException(context, e);
				}

				@Override
				public void onNext(Void aVoid) {
					ARouter.getInstance().build("/school/TimingOffDocSchoolActivity").navigation();
					//打log
					Logger.getInstance(context).writeClickLog("点击定时发送的公文", getActivityName(), getActivityUrl(), "");
				}
			});
		}
	}

	/**
	 * Adds titles and fragments in the same order, so tab 0 shows all off-docs and tab 1 shows the
	 * user's own. Each fragment is created through an ARouter route and cast to Fragment.
	 */
	private void initData() {
		//公文分类
		fragmentTitles.add("所有公文");
		fragmentTitles.add("我发的");
		//所有公文fragment
		allOffDocFragment = (Fragment) ARouter.getInstance().build("/school/AllOffDocFragment").navigation();
		//我发的公文fragment
		myMyOffDocFragment = (Fragment) ARouter.getInstance().build("/school/MyOffDocFragment").navigation();

		//添加fragment
		fragments.add(allOffDocFragment);
		fragments.add(myMyOffDocFragment);
	}

	/**
	 * The activity name passed to every click log written here.
	 */
	@Override
	protected String getActivityName() {
		return "公文页面";
	}

}
