/*
 * Hosts two tabs, "正在使用" (in use) and "历史记录" (history), backed by LockerUsingFragment and
 * LockerHistoryFragment in a ViewPager. The caller picks the starting tab with the "index" extra:
 * 0 for in use, 1 for history.
 */
package com.solvitia.nm.campus.activity.locker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solvitia.nm.campus.R;
import com.solvitia.nm.campus.activity.locker.fragment.LockerHistoryFragment;
import com.solvitia.nm.campus.activity.locker.fragment.LockerUsingFragment;
import com.solvitia.nm.campus.adapter.locker.FragmentTablayoutAdapter;
import com.solvitia.nm.campus.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LockerMineActivity extends LockerBaseActivity {

    /**
     * This list and fragments are parallel: position i in titles labels fragment i in the adapter.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Starting page, read from the intent in initData.
     */
    private int index;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View rootView;
    private LinearLayout finishLl;

    @Override
    protected void setContentViewMine() {
        rootView = View.inflate(this, R.layout.activity_locker_mine,null);
        setContentView(rootView);
        AppUtils.getUtils().setStatusColor(this);
        // initView must run before initData: initFragments needs the titles filled and the
        // viewPager found.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        finishLl = (LinearLayout) rootView.findViewById(R.id.ll_finish_activity);
        initTabLayout();
    }

    private void initData() {
        index = getIntent().getIntExtra("index",0);
        initFragments();
    }

    private void initEvent() {
        finishLl.setOnClickListener(view -> finish());
    }

    private void initTabLayout() {
        titles.clear();
        titles.add("正在使用");
        titles.add("历史记录");
        // These tabs are temporary; setupWithViewPager later rebuilds the tabs from the adapter.
        tabLayout.addTab(tabLayout.newTab().setText("正在使用"));
        tabLayout.addTab(tabLayout.newTab().setText("历史记录"));
    }

    private void initFragments() {
        fragments.clear();
        Fragment fragment1 = new LockerUsingFragment();
        Fragment fragment2 = new LockerHistoryFragment();
        fragments.add(fragment1);
        fragments.add(fragment2);
        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Links tab selection with paging, so swiping and tapping stay in sync.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // ViewPager clamps the value to the page range, so an index other than 0 or 1 lands on the
        // nearest valid tab.
        viewPager.setCurrentItem(index);
    }


    @Override
    public String getActivityName() {
        return null;
    }

}
