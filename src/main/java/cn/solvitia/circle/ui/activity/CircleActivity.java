package cn.solvitia.circle.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.sp.XXTMMKV;
import cn.solvitia.circle.R;
import cn.solvitia.circle.ui.base.CircleBaseActivity;
import cn.solvitia.circle.ui.homepage.CircleHomepageFragment;

import javax.inject.Inject;

/**
 * 班级圈首页
 */
public class CircleActivity extends CircleBaseActivity {
    @Inject
    @ActivityContext
    Context context;
    private int showPageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so context is set before it is used below.
        getCircleActivityComponent().inject(this);
        // The layout is set before initViews() so fl_circle_homepage_container exists for the
        // fragment.
        setContentView(R.layout.activity_circle);
        initViews();
        // Opening this page resets the circle message count stored in "login_file" to 0.
        XXTMMKV xxtmmkv = XXTMMKV.getInstance(context);
        xxtmmkv.getMMKV("login_file")
                .putInt(context.getString(R.string.push_sp_key_class_cirlce_msg_num),0);
    }

    private void initViews() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        CircleHomepageFragment circleHomepageFragment = new CircleHomepageFragment();
        // Launch extras go to the fragment as they are; with no extras its arguments are null.
        circleHomepageFragment.setArguments(getIntent().getExtras());
        ft.add(R.id.fl_circle_homepage_container, circleHomepageFragment);
        ft.commit();
    }

    @Override
    protected String getActivityName() {
        return "班级圈主页页面";
    }

}
