/*
 * Shows the people of one clock task for one organisation and date, split into three tabs:
 * clocked, not clocked and excellent. onCreate fills the Dagger dependencies and ARouter launch
 * arguments, binds views, attaches to the presenter and asks it for the list from the server. The
 * presenter answers through onSuccessGetClockPersonList or onFailedGetClockPersonList, and both
 * move their work onto the main thread. On success refreshView rebuilds the tab titles, fragments,
 * pager adapter and indicator from the result map; on failure a toast and the empty tip are shown.
 * The header holds a back button and a report download button, each limited to one tap per second.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DateUtil;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.base.commons.widget.XXTHud;
import cn.solvitia.clocktasknew.R;
import cn.solvitia.clocktasknew.R2;
import cn.solvitia.clocktasknew.internal.data.remote.DownloadClockResultReport;
import cn.solvitia.clocktasknew.ui.base.ClockTaskNewBaseActivity;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragmentPagerAdapter;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.span.QMUIMarginImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
 * 打卡人员列表父页面
 */
public class ClockPersonListParentActivityNew extends ClockTaskNewBaseActivity implements ClockPersonListMvpView {

    /**
     * Tab strip above the pager; its navigator is built anew by initIndicator after each
     * successful load.
     */
    @BindView(R2.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R2.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R2.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R2.id.iftv_top_right)
    IconFontTextView iftvTopRight;
    @BindView(R2.id.rl_top)
    LinearLayout rlTop;
    /**
     * Shows the task date with a calendar icon at its start, set once in initView.
     */
    @BindView(R2.id.tv_clock_date_tip)
    TextView tvClockDateTip;
    /**
     * Holds the three person-list fragments; page indexes 0, 1 and 2 match the entries of
     * indicatorTitleList.
     */
    @BindView(R2.id.vp)
    ViewPager viewPager;

    /**
     * Hidden at start and on success, shown only after a failed load.
     */
    @BindView(R2.id.ll_empty_tip)
    LinearLayout llEmptyTip;//空提示
    /**
     * Both lists are cleared and refilled together in refreshView, always in the order clocked,
     * not clocked, excellent.
     */
    private List<String> indicatorTitleList = new ArrayList<>();//标题名字集合
    private List<XxtBaseFragment> xxtBaseMainFragmentList = new ArrayList<>();//fragment集合

    /**
     * Set by the Dagger members injector; used for resources, toasts, logging and presenter calls.
     */
    @ActivityContext
    @Inject
    Context context;
    /**
     * Attached in onCreate and detached in onDestroy; results come back through the two
     * ClockPersonListMvpView callbacks below.
     */
    @Inject
    ClockPersonListPresenter clockPersonListPresenter;

    /**
     * These fields are filled from the Intent by ARouter's inject in onCreate, and the names must
     * match the keys the caller passes. An absent key leaves null for strings, 0 for numbers and
     * false for the flag.
     */
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TITLE_STRING")
    String title;
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_NAME_STRING")
    String unitName;//组织名字
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_CLOCK_TASK_THEME_STRING")
    String clockTaskTheme;//打卡主题
    /**
     * Passed unchanged to the presenter and to the clocked and excellent fragments, and formatted
     * as month and day for the header tip.
     */
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_DATE_LONG")
    long taskDate;//任务日期
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_ID_INT")
    int unitId;//后台此时的组织id
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_UNIT_TYPE_INT")
    int unitType;//后台点击的组织类型
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_TASK_ID_INT")
    int taskId;//任务id
    /**
     * When true, both the pager and the indicator open on the not-clocked tab at index 1 instead
     * of index 0.
     */
    @Autowired(name = "PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_PARENT_ACTIVITY_SHOW_NOT_CLOCK_BOOLEAN")
    boolean showNotClock;
    /**
     * Replaced by a new adapter on every successful load.
     */
    private ClockTaskListFragmentPagerAdapter clockTaskListFragmentPagerAdapter;
    private CommonNavigator commonNavigator;


    /**
     * Order matters: Dagger injection must run before context or the presenter is used, ARouter
     * injection before initView reads title and taskDate, and ButterKnife binding before initView
     * touches any view. The request is sent last, once the view is attached and styled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_person_list_parent_new_system);
        getClockTaskNewActivityComponent().inject(this);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        clockPersonListPresenter.attachView(this);
        initView();
        clockPersonListPresenter.getClockPersonListFromServer(context, unitId, unitType, taskId, taskDate);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Passed to the click logger with every logged tap.
     */
    @Override
    protected String getActivityName() {
        return "打卡人员列表父页面";
    }

    @Override
    public void onDestroy() {
        // Detaching pairs the attachView in onCreate, releasing the presenter's link to this
        // activity.
        super.onDestroy();
        clockPersonListPresenter.detachView();
    }

    /**
     * The map is read for ArrayLists under the keys clockPersonList, unClockPersonList and
     * excellentPersonList. Emitting one value on the main-thread scheduler runs the UI work on the
     * main thread whatever thread the presenter calls from.
     */
    @Override
    public void onSuccessGetClockPersonList(final Map<String, Object> map) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The HUD is dismissed before the tabs are rebuilt, so it closes even when
                        // refreshView catches an exception.
                        XXTHud.dismiss();
                        llEmptyTip.setVisibility(View.GONE);
                        refreshView(map);
                    }
                });
    }

    /**
     * Uses the same main-thread hop as the success path. Tabs from an earlier success stay in
     * place; only the empty tip is shown over them.
     */
    @Override
    public void onFailedGetClockPersonList(final String msg) {
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        XXTHud.dismiss();
                        // A null or empty server message falls back to a fixed network-failure
                        // text.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.displayToastShort(context, msg);
                        } else {
                            ToastUtil.displayToastShort(context, "网络链接失败，请稍后重试");
                        }
                        llEmptyTip.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Asks the presenter to remind the people who have not clocked for this task and organisation;
     * the task date is not passed. It is public, so code outside this class can call it.
     */
    public void msgRemindNotClockPerson() {
        clockPersonListPresenter.msgRemindNotClockPersonnel(context, unitId, unitType, taskId);
    }

    /**
     * Runs once from onCreate before any data arrives, so the pager has no tabs until the first
     * successful load.
     */
    private void initView() {
        //设置背景
        rlTop.setBackgroundColor(ContextCompat.getColor(context, R.color.stress_clickable));
        //左边图标回退
        iftvTopLeft.setVisibility(View.VISIBLE);
        iftvTopLeft.setTextSize(14);
        iftvTopLeft.setTextColor(ContextCompat.getColor(context, R.color.white));
        //标题
        tvTopTitle.setVisibility(View.VISIBLE);
        // With no title argument, the title view keeps the text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            tvTopTitle.setText(title);
        }
        tvTopTitle.setTextSize(16);
        tvTopTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        //右边下载报表图标
        iftvTopRight.setVisibility(View.VISIBLE);
        iftvTopRight.setText("下载报表");
        iftvTopRight.setTextSize(14);
        iftvTopRight.setTextColor(ContextCompat.getColor(context, R.color.white));
        //打卡日期
        String strClockDate = DateUtil.getDateStrBytime(String.valueOf(taskDate), "MM月dd日");
        String tip = StringUtil.connectStrings(strClockDate, "打卡");
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_clock_calendar);
        setImageSpan(tvClockDateTip, tip, drawable);
        llEmptyTip.setVisibility(View.GONE);
        //初始化事件
        setOnClickListener();
    }

    /**
     * Each header button keeps only the first tap in any one-second window and is bound to the
     * activity lifecycle, so its subscription ends with the activity.
     */
    private void setOnClickListener() {
        RxView.clicks(iftvTopLeft)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(ClockPersonListParentActivityNew.this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The click log still runs after finish, because finish only schedules the
                        // end of the activity.
                        finish();
                        Logger.getInstance(context).writeClickLog("点击返回", getActivityName(), getActivityUrl(), "");
                    }
                });
        RxView.clicks(iftvTopRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(ClockPersonListParentActivityNew.this.<Void>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Void aVoid) {
                        //网络请求下载报表
                        new DownloadClockResultReport(context).downloadAndOpen(taskId, unitId, unitType, unitName, clockTaskTheme);
                        Logger.getInstance(context).writeClickLog("点击下载报表", getActivityName(), getActivityUrl(), "");
                    }
                });
    }

    /**
     * 刷新界面样式
     */
    @SuppressWarnings(value = "unchecked")
    private void refreshView(Map<String, Object> map) {
        // A null map leaves the screen as it was.
        if (map == null) return;
        // Any exception is caught and printed. A failed cast at the top leaves the earlier tabs
        // intact, but one after the lists are cleared can leave them partly rebuilt.
        try {
            ArrayList clockPersonList = new ArrayList<>();
            ArrayList unClockPersonList = new ArrayList<>();
            ArrayList excellentPersonList = new ArrayList<>();
            // A missing or null entry leaves that list empty, so its tab shows a count of zero.
            if (map.containsKey("clockPersonList") && map.get("clockPersonList") != null) {
                clockPersonList.addAll((ArrayList) map.get("clockPersonList"));
            }
            if (map.containsKey("unClockPersonList") && map.get("unClockPersonList") != null) {
                unClockPersonList.addAll((ArrayList) map.get("unClockPersonList"));
            }
            if (map.containsKey("excellentPersonList") && map.get("excellentPersonList") != null) {
                excellentPersonList.addAll((ArrayList) map.get("excellentPersonList"));
            }
            // Each title carries its count; four clocked people give 已打卡(4).
            String clockTip = StringUtil.connectStrings("已打卡", "(", String.valueOf(clockPersonList.size()), ")");
            String unClockTip = StringUtil.connectStrings("未打卡", "(", String.valueOf(unClockPersonList.size()), ")");
            String excellentTip = StringUtil.connectStrings("优秀", "(", String.valueOf(excellentPersonList.size()), ")");
            indicatorTitleList.clear();
            indicatorTitleList.add(clockTip);
            indicatorTitleList.add(unClockTip);
            indicatorTitleList.add(excellentTip);
            // Each fragment is built through ARouter by path with a list-type code of 1, 2 or 3
            // and its list. The clocked and excellent tabs also get the date, task id and
            // organisation id and type, while the not-clocked tab gets only its list.
            ClockPersonListFragment clockPersonListFragment = (ClockPersonListFragment) ARouter.getInstance().build("/clocktasknew/ClockPersonListFragment")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_TYPE_INT", 1)
                    .withSerializable("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_LIST", clockPersonList)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_DATE_LONG", taskDate)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_ID_INT", taskId)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_ID_INT", unitId)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_TYPE_INT", unitType)
                    .navigation();
            ClockPersonListFragment unClockPersonListFragment = (ClockPersonListFragment) ARouter.getInstance().build("/clocktasknew/ClockPersonListFragment")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_TYPE_INT", 2)
                    .withSerializable("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_LIST", unClockPersonList)
                    .navigation();
            ClockPersonListFragment excellentPersonListFragment = (ClockPersonListFragment) ARouter.getInstance().build("/clocktasknew/ClockPersonListFragment")
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_TYPE_INT", 3)
                    .withSerializable("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_PERSON_LIST_LIST", excellentPersonList)
                    .withLong("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_DATE_LONG", taskDate)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_ID_INT", taskId)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_ID_INT", unitId)
                    .withInt("PARAM_CLOCK_NEW_CLOCK_PERSON_LIST_FRAGMENT_TASK_UNIT_TYPE_INT", unitType)
                    .navigation();
            // The fragment order must match the title order for tabs and pages to line up.
            xxtBaseMainFragmentList.clear();
            xxtBaseMainFragmentList.add(clockPersonListFragment);
            xxtBaseMainFragmentList.add(unClockPersonListFragment);
            xxtBaseMainFragmentList.add(excellentPersonListFragment);
            clockTaskListFragmentPagerAdapter = new ClockTaskListFragmentPagerAdapter(getSupportFragmentManager(), indicatorTitleList, xxtBaseMainFragmentList);
            clockTaskListFragmentPagerAdapter.notifyDataSetChanged();
            viewPager.setAdapter(clockTaskListFragmentPagerAdapter);
            // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
            // recreate them.
            viewPager.setOffscreenPageLimit(2);
            // The page is switched before the indicator exists; initIndicator then selects the
            // same index on the navigator.
            if (showNotClock) {
                viewPager.setCurrentItem(1);
            }
            //设置导航栏样式
            initIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置导航栏指示器
     */
    private void initIndicator() {
        // A new navigator is built each time and reads titles from indicatorTitleList, so it must
        // run after that list is filled.
        commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the three titles evenly across the width.
        commonNavigator.setAdjustMode(true);
        //设置adapter
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return indicatorTitleList == null ? 0 : indicatorTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new MagicIndicatorTitleView(context);
                titleView.setText(indicatorTitleList.get(index));
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                titleView.setTextSize(14);
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Tapping a title moves the pager to that index with animation.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index, true);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 4f));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.stress_clickable));
                indicator.setYOffset(DensityUtil.dip2px(context, 0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Selects index 1 on the navigator directly, because the earlier setCurrentItem ran before
        // pager and indicator were linked.
        if (showNotClock) {
            commonNavigator.onPageSelected(1);
        }
        // Links pager scroll and selection events to the indicator, so swiping moves the line and
        // the highlighted title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Puts the drawable at the start of the text by prefixing a space and covering that one
     * character with an image span. A null or empty string gives the icon alone, and nothing
     * happens when the view or drawable is null.
     */
    private void setImageSpan(TextView textView, String str, Drawable drawable) {
        if (textView == null || drawable == null) {
            return;
        }
        SpannableString spannableString;
        if (!TextUtils.isEmpty(str)) {
            spannableString = new SpannableString(StringUtil.connectStrings(" ", str));
        } else {
            spannableString = new SpannableString(" ");
        }
        // The drawable needs bounds before the span can draw it; its minimum width and height are
        // used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        QMUIMarginImageSpan imageSpan = new QMUIMarginImageSpan(drawable, -100, 0, DensityUtil.dip2px(context, 4f));
        // INCLUSIVE_EXCLUSIVE over the range from 0 to 1 covers only the leading space, leaving
        // the date text unspanned.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
