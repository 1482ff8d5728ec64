/*
 * Hosts the attendance screen: a bottom bar with three tabs that switches among three root
 * fragments, namely the clock page, a web view of group statistics and a settings page. onCreate
 * first injects dependencies and intent extras, then maps the requested tab tag to an index,
 * builds the bar, loads or reattaches the fragments, and finally selects the tab. fragmentList
 * must hold the fragments in the same order as the tabs, because the tab listener looks them up by
 * tab position.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.logger.Logger;
import cn.solvitia.base.commons.util.StringUtil;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBar;
import cn.solvitia.base.commons.widget.bottombar.HomeBottomBarTab;
import cn.solvitia.school.R;
import cn.solvitia.school.ui.base.SchoolBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.ISupportFragment;

public class ClockActivity extends SchoolBaseActivity {
    @Inject
    @ActivityContext
    Context context;
    public static final String TAG_TAB_CLOCK="TAG_TAB_CLOCK";
    public static final String TAG_TAB_STATISTICS="TAG_TAB_STATISTICS";
    public static final String TAG_TAB_SETTING="TAG_TAB_SETTING";

    /**
     * Set from the URL_SCHOOL_CLOCK_ACTIVITY_SELECT_TAB_TAG_STRING extra. It is package-private so
     * the injector in this package can write it.
     */
    String selectTabTag;
    /**
     * Holds 0, 1 or 2, matching the tab order added in initView, and stays 0 when no tag is given.
     */
    private int tabTargtSelectIndex = 0;

    public HomeBottomBar mBottomBar;
    private List<ISupportFragment> fragmentList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);
        // Both injections must run before intData, because intData reads selectTabTag, which
        // ARouter fills in.
        getSchoolActivityComponent().inject(this);
        ARouter.getInstance().inject(this);
        intData();
        initView();
        loadFragments();
        try {
            // This runs after loadFragments so the selected index has fragments behind it. If the
            // bar throws, the exception is dropped and the default tab stays selected.
            mBottomBar.setCurrentItem(tabTargtSelectIndex);
        }catch (Exception e){}
    }

    private void intData() {
        // Example: the tag TAG_TAB_SETTING gives index 2, while an unknown non-empty tag falls to
        // the default branch and gives 0.
        if (!(StringUtil.isEmpty(selectTabTag))){
            switch (selectTabTag){
                case TAG_TAB_CLOCK:
                    tabTargtSelectIndex = 0;
                    break;
                case TAG_TAB_STATISTICS:
                    tabTargtSelectIndex = 1;
                    break;
                case TAG_TAB_SETTING:
                    tabTargtSelectIndex = 2;
                    break;
                default:
                        tabTargtSelectIndex = 0;
            }
        }
    }

    private void initView() {
        mBottomBar = findViewById(R.id.bottomBar);
        mBottomBar
                .addItem(new HomeBottomBarTab(this,R.string.iconfont_clock_clock_selected,R.string.iconfont_clock_clock_unselected,R.string.clock))
                .addItem(new HomeBottomBarTab(this,R.string.iconfont_clock_count_selected,R.string.iconfont_clock_count_unselected,R.string.clock_count))
                .addItem(new HomeBottomBarTab(this,R.string.iconfont_clock_setting_selected,R.string.iconfont_clock_setting_unselected,R.string.clock_setting));

        mBottomBar.setOnTabSelectedListener(new HomeBottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, String tag, int prePosition) {
                // Moving from tab 0 to tab 2 shows fragmentList.get(2) and hides
                // fragmentList.get(0), so the list order must match the addItem order above.
                showHideFragment(fragmentList.get(position), fragmentList.get(prePosition));
                Logger.getInstance(context).writeClickLog("切换考勤子页面", getActivityName(), getActivityUrl(),tag);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }

        });
    }




    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Only the key-up of the back key is handled here: the activity finishes, the press is
            // logged, and returning true stops further dispatch of that event. Every other event
            // goes to super.
            if(event.getAction()==KeyEvent.ACTION_UP&&event.getKeyCode()==KeyEvent.KEYCODE_BACK){
                finish();
                Logger.getInstance(context).writeClickLog("点击键盘返回键",getActivityName(), getActivityUrl(),"返回到手机桌面");
                return true;
            }
        }
        catch(Exception e){}
        return super.dispatchKeyEvent(event);
    }


    @Override
    protected String getActivityName() {
        return "考勤根页面";
    }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadFragments() {
        // If a ClockFragment is found, the fragments already exist in this activity (as after a
        // state restore), so the existing instances are looked up instead of creating a second
        // set.
        ISupportFragment clockFraggment = findFragment(ClockFragment.class);
        if (clockFraggment==null) {
            clockFraggment = (ISupportFragment) ARouter.getInstance().build("/school/ClockFragment").navigation();
            fragmentList.add(clockFraggment);
            //考勤数据统计页
            String url_str = StringUtil.connectStrings(getString(R.string.string_m_scheme), getString(R.string.url_clock_group_statistics));
            ISupportFragment clockcountBarFraggment = (ISupportFragment) ARouter.getInstance().build("/webview/WebViewPageFragment")
                    .withString("PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_URL_STR_STRING", url_str)
                    .withBoolean("PARAM_WEBVIEW_WEB_VIEW_PAGE_FRAGMENT_DONOT_SET_STATUSBAR_COLOR_BOOLEAN", true)
                    .navigation();
            fragmentList.add(clockcountBarFraggment);
            ISupportFragment clocksettingFraggment = (ISupportFragment) ARouter.getInstance().build("/school/ClockSettingFragment").navigation();
            fragmentList.add(clocksettingFraggment);
            // Index 0 makes the clock page the one shown first; the other two fragments are added
            // but hidden.
            loadMultipleRootFragment(R.id.fl_container, 0, clockFraggment, clockcountBarFraggment, clocksettingFraggment);
        }else {
            List<ISupportFragment> tempFragmentList = new ArrayList<>();
            try {
                tempFragmentList.add(clockFraggment);
                // The web view fragment is found by class name through Class.forName. If any
                // lookup throws, the list keeps only the fragments added before the failure.
                ISupportFragment clockcountBarFraggment2 = findFragment((Class<ISupportFragment>) Class.forName("cn.solvitia.webview.ui.webviewpage.WebViewPageFragment"));
                tempFragmentList.add(clockcountBarFraggment2);
                ISupportFragment clocksettingFraggment2 = findFragment(ClockSettingFragment.class);
                tempFragmentList.add(clocksettingFraggment2);
            }catch (Exception e){
                e.printStackTrace();
            }
            fragmentList.clear();
            fragmentList.addAll(tempFragmentList);
        }
    }
}
