/*
 * Hosts the 同步学 assignment fragment in fl_container under a title bar reading 布置同步学作业, whose left
 * icon finishes the screen. The fragment is looked up through ARouter by its route path and added
 * only when savedInstanceState is null, because after recreation the FragmentManager already
 * restores it.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Hosts /homeworknew/AssignTbxFragment under a title bar.
 */
public class AssignTbxActivityNew extends HomeworkNewBaseActivity {
    @Inject
    @ActivityContext
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assign_tbx_new);
        getHomeworkNewActivityComponent().inject(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("布置同步学作业");
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            // The route result is cast to Fragment; no arguments are passed to it.
            Fragment fragment = (Fragment) ARouter.getInstance().build("/homeworknew/AssignTbxFragment")
                    .navigation();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    protected String getActivityName() {
        return "布置同步学作业页面";
    }
}
