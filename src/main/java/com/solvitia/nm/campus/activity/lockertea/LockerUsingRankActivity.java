/*
 * Shows a unit's group locker usage statistics in three month tabs. setContentViewMine reads the
 * unitId extra and, when it is non-zero, asks the presenter for the statistics. onGetGroupUsedStat
 * then moves to the main thread and parses the thisMonth, lastMonth and beforeLastMonth arrays
 * into the three lists. Only after that does it build the titles and fragments, then the pager
 * adapter and the indicator, so the pager stays empty until a response arrives. The title list and
 * the fragment list are shared by index between the pager adapter and the navigator adapter, so
 * their orders must match.
 */
package com.solvitia.nm.campus.activity.lockertea;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.lockertea.fragment.LockerUsingRankFragment;
import com.solvitia.nm.campus.adapter.locker.FragmentTablayoutAdapter;
import com.solvitia.nm.campus.entity.lockertea.GroupUsedStat;
import com.solvitia.nm.campus.request.lockertea.LockerTeaPresenter;
import com.solvitia.nm.campus.request.lockertea.LockerTeaService;
import com.solvitia.nm.campus.utils.AppUtils;
import com.solvitia.campus.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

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

public class LockerUsingRankActivity extends LockerTeaBaseActivity{

    private View rootView;
    private LinearLayout llFinishActivity;
    private FragmentTablayoutAdapter fragmentTablayoutAdapter;
    /**
     * Read by both the pager adapter and the navigator adapter; entry i labels the fragment at
     * index i of xxtBaseFragmentList.
     */
    private List<String> indicatorTitleList = new ArrayList<>();
    private List<Fragment> xxtBaseFragmentList = new ArrayList<>();
    /**
     * The three month lists start empty and are filled from the response before initData passes
     * them to the fragments.
     */
    private List<GroupUsedStat> thisMonth = new ArrayList<>();
    private List<GroupUsedStat> lastMonth = new ArrayList<>();
    private List<GroupUsedStat> beforeLastMonth = new ArrayList<>();
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ViewPager viewPager;
    private LockerTeaPresenter presenter;
    private long unitId;


    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_using_rank, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        llFinishActivity = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        llFinishActivity.setOnClickListener(v -> finish());
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);
        // A missing extra gives 0, which skips the request, so initData and initView never run and
        // the screen shows no tabs. The long is narrowed to int for the call.
        unitId = getIntent().getLongExtra("unitId", 0);
        if (unitId != 0) {
            presenter.getGroupUsedStat(this,(int)unitId);
        }
    }

    /**
     * Needs initData to have filled both lists first, because the adapter and the navigator's
     * getCount size themselves from them. initIndicator runs last because it binds to the
     * viewPager assigned here.
     */
    private void initView() {
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magic_indicator);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        fragmentTablayoutAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), xxtBaseFragmentList, indicatorTitleList);
        viewPager.setAdapter(fragmentTablayoutAdapter);
        initIndicator();
    }

    /**
     * Titles and fragments are added in the same order, so each tab title lines up with the page
     * at the same index.
     */
    private void initData() {
        indicatorTitleList.add("本月");
        indicatorTitleList.add("上月");
        indicatorTitleList.add("上上月");
        LockerUsingRankFragment fragmentThisMonth = LockerUsingRankFragment.newInstance(thisMonth);
        LockerUsingRankFragment fragmentLastMonth = LockerUsingRankFragment.newInstance(lastMonth);
        LockerUsingRankFragment fragmentBeforeLastMonth = LockerUsingRankFragment.newInstance(beforeLastMonth);
        xxtBaseFragmentList.add(fragmentThisMonth);
        xxtBaseFragmentList.add(fragmentLastMonth);
        xxtBaseFragmentList.add(fragmentBeforeLastMonth);
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll, which suits a fixed set of three.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created when the field is initialized, so in practice this returns
                // its size, which is 3 after initData.
                return indicatorTitleList == null ? 0 : indicatorTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(indicatorTitleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_222222));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tapping a title scrolls the pager to that title's index with animation, and the
                // binding below moves the line to match.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, true);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than the
                // title's width. A 2dp radius on a 4dp height is half the height, which fully
                // rounds the ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The line's start and end edges move with different interpolators during a page
                // change: accelerating for the start, and decelerating with factor 3.0 for the
                // end.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                int color = ContextCompat.getColor(context, R.color.stress_clickable);
                indicator.setColors(color);
                indicator.setYOffset(DensityUtil.dip2px(context,0));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the ViewPager's scroll and selection events to the indicator, so the line and
        // the selected title follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }

    @Override
    public void onGetGroupUsedStat(final JsonObject jsonObject) {
        // The callback may arrive off the main thread, and onNext touches views, so
        // Observable.just re-emits the response on the main thread. onNext reads the captured
        // jsonObject, which is the same instance as object.
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(JsonObject object) {
                    // getAsJsonArray returns null for an absent key, so a missing array makes
                    // toString throw. With this subscriber the exception reaches the empty
                    // onError, and no tabs are built.
                    JsonArray thisMonthJsonArray = jsonObject.getAsJsonArray("thisMonth");
                    List<GroupUsedStat> thisMonthList = GsonUtil.getInstance().toListObject(thisMonthJsonArray.toString(), GroupUsedStat.class);
                    JsonArray lastMonthJsonArray = jsonObject.getAsJsonArray("lastMonth");
                    List<GroupUsedStat> lastMonthList = GsonUtil.getInstance().toListObject(lastMonthJsonArray.toString(), GroupUsedStat.class);
                    JsonArray beforeLastMonthJsonArray = jsonObject.getAsJsonArray("beforeLastMonth");
                    List<GroupUsedStat> beforeLastMonthList = GsonUtil.getInstance().toListObject(beforeLastMonthJsonArray.toString(), GroupUsedStat.class);
                    // The lists are filled before initData runs, so each fragment is created with
                    // its month's records already present.
                    thisMonth.addAll(thisMonthList);
                    lastMonth.addAll(lastMonthList);
                    beforeLastMonth.addAll(beforeLastMonthList);
                    initData();
                    initView();
            }
        });

    }

    @Override
    public void onGetGroupUsedStatFailed(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view that setContentViewMine attached, after the base class has run its own
        // teardown.
        presenter.detachView();
    }

    @Override
    public String getActivityName() {
        return "使用排行";
    }
}
