/*
 * Shows a tabbed list of information types. It resolves a position code and phase from the
 * launching Intent or, failing that, from the user's stored host id and phase. It then asks a
 * ResourcePresenter to load the matching types from the local database and builds one ViewPager
 * page and one indicator tab per type. The order in onCreate matters: injection supplies context,
 * ButterKnife binds the views and ARouter fills the routed fields before the defaults, the title
 * bar and the presenter use them. The loaded types live in informationTypeInfoList, which is
 * passed to the pager adapter and read by the tab navigator.
 */
package cn.solvitia.jxq.ui.resource;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.ai.R;
import cn.solvitia.base.commons.domain.positioncode.AppPageEnum;
import cn.solvitia.base.commons.domain.positioncode.AppPagePosiEnum;
import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.util.positioncode.PositionCodeUtil;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.homemodule.internal.domain.InformationTypeInfo;
import cn.solvitia.jxq.ui.base.AppBaseActivity;
import cn.solvitia.jxq.ui.homepage.InformaitonPagerTabAdapter;
import cn.solvitia.jxq.ui.homepage.ResourcesFragment;
import cn.solvitia.library.util.HostIdUtil;
import cn.solvitia.library.util.UserInfoUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding.view.RxView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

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

public class ResourceActivity extends AppBaseActivity implements ResourceMvpView{

    /**
     * Injected through the activity component in onCreate; used to read user settings, build the
     * tab navigator and log errors.
     */
    @ActivityContext
    @Inject
    Context context;
    /**
     * Filled from Intent extras by the ARouter injector, which can assign them because they are
     * package-private; an empty positionCode or a non-positive phase is replaced in onCreate.
     */
    String positionCode;
    int phase;
    InformationTypeInfo informationTypeInfo;

    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(com.solvitia.jxlxandroid.R.id.vp_recom)
    ViewPager vpRecom;


    /**
     * The current information types, cleared and refilled on each non-empty database result and
     * shared with the pager adapter and tab navigator.
     */
    private List<InformationTypeInfo> informationTypeInfoList = new ArrayList<>();
    private ResourcePresenter resourcePresenter;
    private InformaitonPagerTabAdapter informaitonPagerTabadapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.solvitia.jxlxandroid.R.layout.activity_resource);
        // context must be injected before the defaults below read user settings, and views must be
        // bound before initView uses them.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        // Routed extras are read here, before initView uses informationTypeInfo for the title.
        ARouter.getInstance().inject(this);
        // When no position code was passed, the default one for the information slot of the study
        // page is built from the user's host id.
        if (StringUtil.isEmpty(positionCode)){
            positionCode = PositionCodeUtil.buildPositionCode(
                    HostIdUtil.getUserHostId(context),
                    AppPageEnum.STUDY_PAGE,
                    AppPagePosiEnum.POSI_INFORMATION);
        }
        // A non-positive phase falls back to the user's stored phase.
        if (phase <= 0){
            phase = UserInfoUtil.getPhaseCode(context);
        }
        initView();
        // The placeholder view is given the status bar's height.
        View v_status_bar_placeholder = findViewById(R.id.v_status_bar_placeholder);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) v_status_bar_placeholder.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(this);
        v_status_bar_placeholder.setLayoutParams(layoutParams);
        // The presenter is created directly rather than injected, attached to this view and asked
        // to load types for the resolved positionCode and phase; the results arrive in
        // onSuccessGetInformationTypeFromDb.
        resourcePresenter = new ResourcePresenter();
        resourcePresenter.attachView(this);
        resourcePresenter.getInformationTypeListFromDb(context,positionCode,phase);
    }

    @Override
    protected String getActivityName() {
        return "资讯页面";
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this).statusBarColor(R.color.stress_clickable).init();
    }

    private void initView() {
        iftvTopLeft.setText(getString(R.string.iconfont_back));
        iftvTopLeft.setVisibility(View.VISIBLE);
        // The title defaults to 热门内容 and is replaced only by a non-empty name from the routed
        // type.
        String typeInfoName = "热门内容";
        if(informationTypeInfo != null){
            typeInfoName = informationTypeInfo.getInformationName();
            if (!StringUtil.isEmpty(typeInfoName)){
            }else{
                typeInfoName = "热门内容";
            }
        }
        tvTopTitle.setText(typeInfoName);
        // Back taps are throttled to one per second and finish the activity on the main thread;
        // errors are saved through Logger.
        RxView.clicks(iftvTopLeft).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.saveException(context, e);
            }

            @Override
            public void onNext(Void aVoid) {
                finish();
            }
        });
    }

    @Override
    public void onSuccessGetInformationTypeFromDb(String positionCode, int phase, List<InformationTypeInfo> InformationTypeInfoList) {
        // The result is re-emitted on the main thread because the view changes below must run
        // there.
        Observable.just(InformationTypeInfoList).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<InformationTypeInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<InformationTypeInfo> informationTypeInfoList1) {
                // A null or empty result returns early, so tabs from an earlier load stay as they
                // were.
                if (informationTypeInfoList1 == null || informationTypeInfoList1.size() <= 0) {
                    return;
                }
                // The shared list is refilled in place rather than replaced, so the navigator's
                // count and titles read the new contents.
                informationTypeInfoList.clear();
                informationTypeInfoList.addAll(informationTypeInfoList1);
                if (informationTypeInfoList.size() > 0) {
                    magicIndicator.setVisibility(View.VISIBLE);
                    vpRecom.setVisibility(View.VISIBLE);
                    initRecommandResources();
                } else {
                    magicIndicator.setVisibility(View.GONE);
                    vpRecom.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initRecommandResources() {
        try {
            // On a repeat load the fragment manager still holds pages from the earlier adapter;
            // each ResourcesFragment among them is told to reload through initData before a new
            // adapter replaces the old one.
            FragmentManager fragmentManager = getSupportFragmentManager();
            /* 非第一次加载，需要重新刷新数据 */
            List<Fragment> fragmentList = fragmentManager.getFragments();
            if (fragmentList.size() > 0) {
                /* 刷新frag数据 */
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof ResourcesFragment) {
                        ((ResourcesFragment) fragment).initData();
                    }
                }
            }
            /* 构造Adapter数据 */
            informaitonPagerTabadapter = new InformaitonPagerTabAdapter(
                    fragmentManager, positionCode,phase,informationTypeInfoList);
            // The adapter just built from positionCode, phase and the shared list replaces any
            // previous one on the pager.
            vpRecom.setAdapter(informaitonPagerTabadapter);
            // 2dp converted to pixels for the screen density, used as the gap between pages.
            int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    2, getResources().getDisplayMetrics());
            /* Set pageMargin */
            vpRecom.setPageMargin(pageMargin);
            // The tab strip is rebuilt on each load with 8dp padding on both sides; its tabs come
            // from the adapter below.
            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setScrollPivotX(0.65f);
            commonNavigator.setLeftPadding(DensityUtil.dip2px(context,8));
            commonNavigator.setRightPadding(DensityUtil.dip2px(context,8));
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Counts the same shared list given to the pager adapter, so each tab lines up
                    // with one page.
                    return informationTypeInfoList == null ? 0 : informationTypeInfoList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView titleView = new MagicIndicatorTitleView(context);
                    // Each tab shows the name of the type at its index, and tapping it moves the
                    // pager to that page.
                    titleView.setText(informationTypeInfoList.get(index).getInformationName());
                    titleView.setTextSize(14);
                    titleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_divider_block_text));
                    titleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            vpRecom.setCurrentItem(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Draws an 18dp by 2dp line with 2dp rounded corners, offset 8dp vertically,
                    // that accelerates at the start and decelerates at the end as it moves between
                    // tabs.
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(DensityUtil.dip2px(context,2));
                    indicator.setLineWidth(UIUtil.dip2px(context, 18));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(ContextCompat.getColor(context, R.color.hompage_indicator_color));
                    indicator.setYOffset(DensityUtil.dip2px(context,8));
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // Links the indicator to pager scrolling and page changes, so swipes and tab taps stay
            // in step.
            ViewPagerHelper.bind(magicIndicator, vpRecom);
            informaitonPagerTabadapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure while building pages or tabs is saved through Logger.
            Logger.saveException(context, e);
        }
    }
}
