/*
 * Shows homework of every type in a single list. It hosts one HomeworkListFragment with type 0
 * under a title bar whose left icon closes the screen. The fragment is looked up through ARouter
 * by its route path and added only on a fresh start. When savedInstanceState is not null, the
 * FragmentManager restores the fragment already added, so adding it again would stack a second
 * copy.
 */
package cn.solvitia.homeworknew.ui.mainlist;

import android.os.Bundle;
import android.widget.TextView;

import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import androidx.fragment.app.Fragment;

/**
 * 作业列表：所有作业放在一个列表里（HomeworkListFragment，不分类型）。
 */
public class HomeworkNewListActivity extends HomeworkNewBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_new_list);
        getHomeworkNewActivityComponent().inject(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("作业");
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            Fragment fragment = (Fragment) ARouter.getInstance().build("/homeworknew/HomeworkListFragment")
                    .withInt("PARAM_HOMEWORK_NEW_HOMEWORK_LIST_FRAGMENT_HOMEWORK_TYPE_INT", 0)
                    .navigation();
            // replace swaps out whatever already sits in fl_container, leaving one list fragment
            // there.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    @Override
    protected String getActivityName() {
        return "作业列表页面";
    }
}
