/*
 * Home screen of the circle feature. onCreate injects the activity, sets the layout and, on first
 * creation only, adds a CircleHomepageFragment that carries the launching intent's extras. On
 * every creation it then resets the stored recent push count for circle messages to zero.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.circlenew.R;
import cn.solvitia.circlenew.ui.base.CircleNewBaseActivity;
import cn.solvitia.circlenew.ui.homepage.CircleHomepageFragment;

import javax.inject.Inject;

/**
 * Describe:班级圈系统首页
 */

public class CircleNewActivity extends CircleNewBaseActivity {

    /**
     * Filled by getCircleNewActivityComponent().inject in onCreate, so it is null before that
     * call.
     */
    @Inject
    @ActivityContext
    Context context;
    private int showPageIndex;





    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection must come before the MMKV write below, which uses the injected context.
        getCircleNewActivityComponent().inject(this);

        setContentView(R.layout.activity_circle_new_system);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second homepage.
        if (savedInstanceState == null) {
            initViews();
        }
        //设置最近推送消息条数为0
        XXTMMKV defaultMMKV = XXTMMKV.getInstance(context);
        defaultMMKV.getMMKV("login_file")
                .putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num), 0);

    }


    private void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        CircleHomepageFragment circleHomepageFragment = new CircleHomepageFragment();
        // Extras may be null when the intent carries none; the fragment then gets null arguments.
        Bundle bundle = getIntent().getExtras();
        circleHomepageFragment.setArguments(bundle);
        transaction.add(R.id.fl_circle_homepage_container, circleHomepageFragment);
        transaction.commit();
    }

    @Override
    protected String getActivityName() {
        return "班级圈主页页面";
    }
}
