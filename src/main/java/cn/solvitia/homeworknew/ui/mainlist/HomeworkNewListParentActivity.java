/*
 * Shows homework as tabs, one HomeworkListFragment per type, in a ViewPager linked to a TabLayout.
 * TITLES and HOMEWORK_TYPES pair by index, so 全部 loads type 0 and 同步学 loads type 4; both lists
 * must keep the same length and order. Each fragment is built through ARouter with its type in the
 * arguments and handed, with the titles, to the pager adapter.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListFragmentPagerAdapter;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * 作业列表，按作业类型分页（全部、自定义作业、朗读、同步学）。
 */
public class HomeworkNewListParentActivity extends HomeworkNewBaseActivity {
    private static final List<String> TITLES = Arrays.asList("全部", "自定义作业", "朗读", "同步学");
    private static final int[] HOMEWORK_TYPES = {0, 3, 1, 4};

    @Inject
    @ActivityContext
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_new_list_parent);
        getHomeworkNewActivityComponent().inject(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("作业");
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        List<XxtBaseFragment> fragments = new ArrayList<>();
        // Fragments are created in HOMEWORK_TYPES order, which is also the order the adapter shows
        // them and the order of TITLES.
        for (int homeworkType : HOMEWORK_TYPES) {
            fragments.add((XxtBaseFragment) ARouter.getInstance().build("/homeworknew/HomeworkListFragment")
                    .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_FRAGMENT_HOMEWORK_TYPE_INT", homeworkType)
                    .navigation());
        }
        ViewPager vpHomework = findViewById(R.id.vp_homework);
        vpHomework.setAdapter(new ExcellentStuListFragmentPagerAdapter(getSupportFragmentManager(), TITLES, fragments));
        ((TabLayout) findViewById(R.id.tl_homework)).setupWithViewPager(vpHomework);
    }

    @Override
    protected String getActivityName() {
        return "作业列表页面";
    }
}
