/*
 * Shows locker usage rankings for three monthly periods as swipeable tabs. setContentViewMine
 * inflates the layout, attaches the presenter and requests the statistics, but builds no tabs
 * itself. The tabs are built when the presenter answers through onGetSchoolUsedStat: it parses
 * three JSON arrays into the month lists, then initData creates the titles and one fragment per
 * list, and initView wires the pager, adapter and indicator over them. A failed request only shows
 * a toast, so the pager never gets an adapter.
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
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.lockertea.fragment.LockerManagerUsingRankFragment;
import com.solvitia.nm.campus.adapter.locker.FragmentTablayoutAdapter;
import com.solvitia.nm.campus.entity.lockertea.SchoolUsedStat;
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

/**
 * 教师储物柜-使用排行
 */
public class LockerManagerUsingRankActivity extends LockerTeaBaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private LinearLayout llFinishActivity;
    private CommonNavigator commonNavigator;
    /**
     * Tab titles and pages are kept in matching order: title i labels fragment i. Both lists are
     * handed to the pager adapter, so they must be filled before initView runs.
     */
    private List<String> indicatorTitleList = new ArrayList();
    private FragmentTablayoutAdapter fragmentTablayoutAdapter;
    private List<Fragment> xxtBaseFragmentList = new ArrayList();

    private View rootView;
    private LockerTeaPresenter presenter;

    /**
     * Filled in onNext before initData builds the fragments from them, so each fragment is created
     * with a list that already holds its month's rows.
     */
    private List<SchoolUsedStat> thisMonth = new ArrayList<>();
    private List<SchoolUsedStat> lastMonth = new ArrayList<>();
    private List<SchoolUsedStat> beforeLastMonth = new ArrayList<>();

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_manager_using_rank, null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        
        presenter = new LockerTeaPresenter(LockerTeaService.Creator.newService(this));
        presenter.attachView(this);

        // Only the request is made here. initData and initView depend on the response, so
        // onGetSchoolUsedStat calls them.
        presenter.getSchoolUsedStat(this);
    }

    private void initView() {
        magicIndicator = rootView.findViewById(R.id.magic_indicator);
        viewPager = rootView.findViewById(R.id.viewPager);
        llFinishActivity = rootView.findViewById(R.id.ll_finish_activity);
        llFinishActivity.setOnClickListener((v) -> finish());

        // The adapter is built over the lists initData just filled. If it were built earlier over
        // empty lists, the pager would have zero pages and the indicator zero tabs.
        fragmentTablayoutAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), xxtBaseFragmentList, indicatorTitleList);
        viewPager.setAdapter(fragmentTablayoutAdapter);

        initIndicator();
    }

    private void initData() {
        indicatorTitleList.add("本月");
        indicatorTitleList.add("上月");
        indicatorTitleList.add("上上月");

        LockerManagerUsingRankFragment fragment1 = LockerManagerUsingRankFragment.newInstance(thisMonth);
        LockerManagerUsingRankFragment fragment2 = LockerManagerUsingRankFragment.newInstance(lastMonth);
        LockerManagerUsingRankFragment fragment3 = LockerManagerUsingRankFragment.newInstance(beforeLastMonth);
        xxtBaseFragmentList.add(fragment1);
        xxtBaseFragmentList.add(fragment2);
        xxtBaseFragmentList.add(fragment3);
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The list is created with the field, so this gives three once initData has run
                // once.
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
                // Each title captures its own final index, so tapping it scrolls the pager to that
                // page with animation.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // With MODE_EXACTLY the underline keeps the fixed 20dp width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                indicator.setYOffset(DensityUtil.dip2px(context, 0));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes swipes on the pager move the underline and the selected title colour, in
        // step with the title clicks above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public String getActivityName() {
        return "使用排行";
    }

    @Override
    public void onGetSchoolUsedStat(JsonObject jsonObject) {
        // The presenter's callback is moved onto the main thread, because onNext touches views.
        // onCompleted and onError do nothing.
        Observable.just(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JsonObject>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(JsonObject jsonobject) {
                // This reads the outer jsonObject, which is the same object just emitted. If a key
                // is missing, getAsJsonArray returns null, and toString throws inside onNext;
                // RxJava routes that to the empty onError, so no tabs appear.
                JsonArray thisMonthJsonArray = jsonObject.getAsJsonArray("thisMonth");
                List<SchoolUsedStat> thisMonthList = GsonUtil.getInstance().toListObject(thisMonthJsonArray.toString(), SchoolUsedStat.class);

                JsonArray lastMonthJsonArray = jsonObject.getAsJsonArray("lastMonth");
                List<SchoolUsedStat> lastMonthList = GsonUtil.getInstance().toListObject(lastMonthJsonArray.toString(), SchoolUsedStat.class);

                JsonArray beforeLastMonthJsonArray = jsonObject.getAsJsonArray("beforeLastMonth");
                List<SchoolUsedStat> beforeLastMonthList = GsonUtil.getInstance().toListObject(beforeLastMonthJsonArray.toString(), SchoolUsedStat.class);

                // addAll appends, so a second successful callback would add the new rows after the
                // old ones. initData would then also add three more titles and fragments.
                thisMonth.addAll(thisMonthList);
                lastMonth.addAll(lastMonthList);
                beforeLastMonth.addAll(beforeLastMonthList);

                // initData must run before initView, so the adapter and indicator see the three
                // titles and fragments.
                initData();

                initView();
            }
        });
    }

    @Override
    public void onGetSchoolUsedStatFailed(String msg) {
        // The failure message is shown on the main thread; no views have been set up at this
        // point.
        Observable.just(msg).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(String s) {
                ToastUtil.displayToastShort(LockerManagerUsingRankActivity.this, s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view that was attached to the presenter in setContentViewMine.
        presenter.detachView();
    }
}
