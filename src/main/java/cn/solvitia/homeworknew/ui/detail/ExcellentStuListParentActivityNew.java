/*
 * Shows the excellent submissions of one homework as a swipeable pager. onCreate injects and
 * attaches the presenter, reads wid and wbaType from the Intent and starts the load at once. On
 * success it builds one fragment per student through ARouter, passing wid, wbaType and the
 * student, and uses the student names as page titles. An empty result shows the no-content view,
 * while a failure only shows a toast. onDestroy detaches the presenter, which also cancels a
 * pending load.
 */
package cn.solvitia.homeworknew.ui.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.solvitia.base.commons.injection.ActivityContext;
import cn.solvitia.base.commons.util.ToastUtil;
import cn.solvitia.homeworknew.R;
import cn.solvitia.homeworknew.internal.domain.StuFinishInfo;
import cn.solvitia.homeworknew.ui.base.HomeworkNewBaseActivity;
import cn.solvitia.library.ui.base.XxtBaseFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 优秀作业：每位获评优秀的学生一页（ExcellentStuListFragment），左右滑动切换。
 */
public class ExcellentStuListParentActivityNew extends HomeworkNewBaseActivity implements ExcellentStuListMvpView {
    @Inject
    @ActivityContext
    Context context;
    @Inject
    ExcellentStuListPresenter excellentStuListPresenter;

    private int wid;
    private int wbaType;
    private ViewPager vpExcellent;
    private View llNoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excellent_stu_list_parent_new);
        getHomeworkNewActivityComponent().inject(this);
        excellentStuListPresenter.attachView(this);
        // Missing extras default to 0 and are passed on unchanged.
        wid = getIntent().getIntExtra("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_PARENT_ACTIVITY_WID_INT", 0);
        wbaType = getIntent().getIntExtra("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_PARENT_ACTIVITY_WBA_TYPE_INT", 0);
        ((TextView) findViewById(R.id.tv_top_title)).setText("优秀作业");
        findViewById(R.id.iftv_top_left).setOnClickListener(v -> finish());
        vpExcellent = findViewById(R.id.vp_excellent);
        llNoContent = findViewById(R.id.ll_no_content);
        excellentStuListPresenter.getExcellentStuList(wid);
    }

    @Override
    protected void onDestroy() {
        excellentStuListPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onFailedGetExcellentStuList() {
        ToastUtil.displayToastShort(context, "获取优秀作业失败，请检查网络后重试");
    }

    @Override
    public void onSuccessGetExcellentStuList(List<StuFinishInfo> stuFinishInfoList) {
        List<String> titles = new ArrayList<>();
        List<XxtBaseFragment> fragments = new ArrayList<>();
        // Titles and fragments are filled in the same order, so page i shows student i under that
        // student's name.
        for (StuFinishInfo stuFinishInfo : stuFinishInfoList) {
            titles.add(stuFinishInfo.getPersonName());
            // navigation() returns the routed fragment as an Object; the cast needs the route to
            // resolve to an XxtBaseFragment.
            fragments.add((XxtBaseFragment) ARouter.getInstance().build("/homeworknew/ExcellentStuListFragment")
                    .withInt("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_WID_INT", wid)
                    .withInt("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_WBA_TYPE_INT", wbaType)
                    .withParcelable("PARAM_HOMEWORK_NEW_EXCELLENT_STU_LIST_FRAGMENT_STU_INFO_MODEL", stuFinishInfo)
                    .navigation());
        }
        // Example: zero students give an empty adapter and a visible no-content view.
        llNoContent.setVisibility(fragments.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter replaces any earlier one on each successful load.
        vpExcellent.setAdapter(new ExcellentStuListFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
    }

    @Override
    protected String getActivityName() {
        return "优秀作业页面";
    }
}
