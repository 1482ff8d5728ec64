/*
 * Hosts a two-tab message page, private chat and homework, whose pages are fragments obtained from
 * the router, inside a ViewPager with a MagicIndicator tab bar and a title bar with a scan button.
 * onCreate injects the context and turns off access logging. onCreateView binds the views and
 * sizes a status-bar placeholder, then initData fills the title and fragment lists before initView
 * builds the pager adapter and indicator from them. The two lists are parallel: index i of each
 * describes one tab, and the adapter and indicator both read them.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.DensityUtil;
import cn.solvitia.base.commons.widget.AlwaysMarqueeTextView;
import cn.solvitia.base.commons.widget.IconFontTextView;
import cn.solvitia.commons.widget.MagicIndicatorTitleView;
import cn.solvitia.jxt.R;
import cn.solvitia.jxt.injection.component.JxtActivityComponent;
import cn.solvitia.library.ui.base.XxtBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 懒加载的消息列表页面（私聊、作业）
 */
public class LazyJxtMsgListFragment extends XxtBaseFragment {
    /**
     * Activity context from injection, used by the navigator and the click log; it is set in
     * onCreate, before onCreateView needs it.
     */
    @ActivityContext
    @Inject
    Context context;
    @BindView(R.id.iftv_top_left)
    IconFontTextView iftvTopLeft;
    @BindView(R.id.tv_top_title)
    AlwaysMarqueeTextView tvTopTitle;
    @BindView(R.id.iftv_top_right)
    IconFontTextView iftvTopRight;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private LazyJxtMsgListFragmentPagerAdapter lazyJxtMsgListFragmentPagerAdapter;
    private List<String> indicatorTitleList = new ArrayList<>();
    private List<XxtBaseFragment> xxtBaseFragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((JxtActivityComponent) ((XxtBaseActivity) getActivity()).getJxtActivityComponent()).inject(this);
        setDoNotWriteAccessLog(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lazy_msg_list_jxt, container, false);
        ButterKnife.bind(this, view);
        // The placeholder's height is set to the status bar height read from the activity, so the
        // views below it start under the status bar.
        View vStatusBarPlaceholder = view.findViewById(R.id.v_status_bar_placeholder);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vStatusBarPlaceholder.getLayoutParams();
        layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(getActivity());
        vStatusBarPlaceholder.setLayoutParams(layoutParams);
        initData();
        initView();
        return view;
    }

    /**
     * Both lists are cleared first so a recreated view does not double the tabs; titles and
     * fragments must be added in the same order.
     */
    private void initData(){
        indicatorTitleList.clear();
        xxtBaseFragmentList.clear();
        indicatorTitleList.add("私聊");
        indicatorTitleList.add("作业");
        // New page instances come from the router each time the view is created; the first is cast
        // to MsgListFragment, the second used as a plain XxtBaseFragment.
        MsgListFragment msgListFragment = (MsgListFragment) ARouter.getInstance().build("/jxt/MsgListFragment").navigation();
        xxtBaseFragmentList.add(msgListFragment);
        XxtBaseFragment xxtBaseFragment = (XxtBaseFragment) ARouter.getInstance().build("/homework/HomeworkListFragment").navigation();
        xxtBaseFragmentList.add(xxtBaseFragment);
    }

    private void initView() {
        iftvTopLeft.setVisibility(View.GONE);
        tvTopTitle.setVisibility(View.VISIBLE);
        tvTopTitle.setText("我的消息");
        iftvTopRight.setVisibility(View.VISIBLE);
        iftvTopRight.setText(R.string.iconfont_scanner);
        // The float setTextSize overload takes scaled pixels, so the scan icon is 20sp.
        iftvTopRight.setTextSize(20);
        // The child fragment manager makes the pages belong to this fragment; the adapter keeps
        // the same list objects filled by initData.
        lazyJxtMsgListFragmentPagerAdapter = new LazyJxtMsgListFragmentPagerAdapter(getChildFragmentManager(), indicatorTitleList, xxtBaseFragmentList);
        viewPager.setAdapter(lazyJxtMsgListFragmentPagerAdapter);
        initIndicator();
        setOnClickListener();
    }

    private void initIndicator(){
        commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tab titles across the full width of the bar.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count comes from the titles, so it must match the adapter's fragment count,
                // two here.
                return indicatorTitleList == null ? 0 : indicatorTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                // Each title is wrapped in a badge view; tapping it moves the pager to that tab's
                // index.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new MagicIndicatorTitleView(context);
                simplePagerTitleView.setText(indicatorTitleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.normal_minor_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.stress_clickable));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 18dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 18));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));
                indicator.setColors(ContextCompat.getColor(context, R.color.hompage_indicator_color));
                indicator.setYOffset(DensityUtil.dip2px(context, 6));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab bar in step with page scrolls and page changes in the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void setOnClickListener(){
        //扫一扫
        RxView.clicks(iftvTopRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(this.<Void>bindToLifecycle())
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
                        ARouter.getInstance().build("/scanner/QRCodeScannerActivity").navigation();
                        Logger.getInstance(context).writeClickLog("点击扫一扫", getFragmentName(), getFragmentUrl(), "");
                    }
                });
    }

    @Override
    protected String getFragmentName() {
        // Name passed to the click log written by the scan handler.
        return "jxt会话组列表懒加载页面";
    }
}
