/*
 * Standalone activity that shows the school homepage. After dependency injection and setting its
 * layout, it adds the routed SchoolHomepageFragment into fl_content.
 */
package cn.solvitia.school.ui.homepage;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.school.R;
import cn.solvitia.school.ui.base.SchoolBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 校务首页
 */
public class SchoolHomepageActivity extends SchoolBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSchoolActivityComponent().inject(this);

        setContentView(R.layout.activity_school_homepage);

        // Only on a fresh start. After recreation the fragment manager restores the fragment it
        // added before, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    private void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment comes from the ARouter path, and the cast assumes that route resolves to an
        // androidx Fragment.
        Fragment loadHomepageFragment = (Fragment) ARouter.getInstance().build("/school/SchoolHomepageFragment").navigation();
        fragmentTransaction.add(R.id.fl_content, loadHomepageFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected String getActivityName() {
        return "校务主页面";
    }
}
