/*
 * Hosts a two-page transfer list with an upload page and a download page, both obtained through
 * ARouter, shown in a ViewPager with a MagicIndicator tab strip above it and a back button in the
 * title bar. onCreate first injects the context and binds the views. It then fills the parallel
 * title and fragment lists in initData, and only after that builds the pager, tabs and click
 * handling in initView. Titles and fragments share indexes, so the tab at index i, the page at
 * index i and the title logged on a page change all refer to the same entry. Tapping back logs the
 * click and finishes the activity, at most once per second.
 */
package cn.solvitia.cloud.ui.download;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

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
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.cloud.R;
import cn.solvitia.cloud.ui.base.CloudBaseActivity;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;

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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CloudTransFileActivity extends CloudBaseActivity {

    /**
     * Activity-scoped context written by the members injector; initMagicIndicator and the click
     * loggers read it, so injection has to happen before initView runs.
     */
    @Inject
    @ActivityContext
    Context context;

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvBack;

    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTitle;

    @BindView(R.id.top_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    SelectorViewPager viewPager;

    private FragmentManager fragmentManager;

    /**
     * 页头
     */
    private List<String> fragmentTitles = new ArrayList<>();

    /**
     * 页面数据
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Page fragments are kept in fields as well as in the fragments list; the list order, not
     * these fields, decides which tab shows which page.
     */
    private Fragment cloudDownloadFragment;

    private Fragment cloudUploadFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_trans_file);
        // Injection fills context, which the indicator setup and the loggers read, so it must come
        // before initView; ButterKnife binding must also precede initView because every view field
        // is used there.
        getCooperActivityComponent().inject(this);
        //绑定butterKnife
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        //初始化数据
        initData();
        //初始化视图
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 功能描述：初始化界面
     */
    private void initView() {
        //设置标题栏
        iftvBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("传输列表");
        // The adapter receives the two lists themselves, and index i in fragmentTitles labels the
        // page at index i in fragments, as initData sets them up.
        FragmentIndicatorTabPagerAdapter mAdapter = new FragmentIndicatorTabPagerAdapter(getSupportFragmentManager()
                , fragmentTitles, fragments);
        viewPager.setAdapter(mAdapter);
        // With only two pages, a limit of 10 keeps both fragments attached while swiping, so
        // neither page's view is torn down and rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Logs the title of the newly selected page, e.g. selecting position 1 logs the
                // download title; an index outside fragmentTitles would throw, so titles and pages
                // must stay the same length.
                Logger.getInstance(CloudTransFileActivity.this.context)
                        .writeClickLog("点击传输类型栏目", getActivityName(), getActivityUrl(), "position：" + fragmentTitles.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tabs are built after the pager adapter is set, and registeAction then wires the back
        // button, which needs iftvBack already bound.
        initMagicIndicator();
        registeAction();
    }

    /**
     * 初始化magicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // The scroll pivot only matters when tabs overflow the strip; adjust mode below makes the
        // two tabs share the width equally.
        commonNavigator.setScrollPivotX(0.65f);
        //平分屏幕
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(DensityUtil.dip2px(context,0));
        commonNavigator.setRightPadding(DensityUtil.dip2px(context,0));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows fragmentTitles and is read when the navigator is attached,
                // so the titles must be filled before initMagicIndicator runs.
                return fragmentTitles == null ? 0 : fragmentTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab is a MagicIndicatorTitleView coloured normal_minor_text when idle and
                // stress_clickable when selected, at text size 14.
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(fragmentTitles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index is captured per tab, so tapping tab 0 scrolls to the upload
                        // page with animation, and ViewPagerHelper then moves the indicator to
                        // match.
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed line width set below, giving a 24dp by 2dp line; the
                // accelerate and decelerate interpolators shape how its start and end move during
                // a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                //指示器样式
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator, keeping the tab highlight
        // and the line in step with swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 功能描述：事件注册
     */
    private void registeAction() {
        // 返回
        RxView.clicks(iftvBack).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(CloudTransFileActivity.this.<Void>bindToLifecycle())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends this click subscription; the exception is stored through
                        // Logger rather than shown to the user.
                        Logger.saveException(context, e);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // throttleFirst upstream passes only the first tap in each one-second
                        // window, so a double tap logs and finishes once; bindToLifecycle drops
                        // the subscription as the activity's lifecycle ends.
                        Logger.getInstance(CloudTransFileActivity.this.context)
                                .writeClickLog("点击返回按钮", getActivityName(), getActivityUrl(), "");
                        finish();
                    }
                });


    }

    /**
     * 功能描述：初始化数据
     */
    private void initData() {
        //页头初始化
        fragmentTitles.add("上传列表");
        // The title order must match the fragment order added below: upload at index 0, download
        // at index 1.
        fragmentTitles.add("下载列表");
        //fragment初始化
        cloudDownloadFragment = (Fragment) ARouter.getInstance().build("/cloud/CloudDownloadFragment").navigation();
        // ARouter builds each page from its route path; the cast assumes each path resolves to a
        // Fragment.
        cloudUploadFragment = (Fragment) ARouter.getInstance().build("/cloud/CloudUploadFragment").navigation();
        // Upload is added first even though it was created second, so that it lines up with the
        // titles.
        fragments.add(cloudUploadFragment);
        fragments.add(cloudDownloadFragment);
    }

    @Override
    protected String getActivityName() {
        // Name passed to the click logs through getActivityName.
        return "资源传输列表首页";
    }
    
}
