/*
 * Declares which homework screens and fragments can receive dependencies, and where those
 * dependencies come from. They come from HomeworkNewActivityModule plus the methods
 * HomeworkNewApplicationComponent exposes. Each inject method fills the fields of one screen type,
 * so a screen must call the overload for its own type once the component is built.
 * DaggerHomeworkNewActivityComponent implements this interface, and its Builder requires both the
 * module and the application component.
 */
package cn.solvitia.homeworknew.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.homeworknew.injection.module.HomeworkNewActivityModule;
import cn.solvitia.homeworknew.ui.commit.HomeworkNewCommitActivity;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListFragment;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListParentActivityNew;
import cn.solvitia.homeworknew.ui.detail.HomeworkNewListDetailActivity;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkListFragment;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListActivity;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListParentActivity;
import cn.solvitia.homeworknew.ui.newassign.AssignTbxActivityNew;
import cn.solvitia.homeworknew.ui.newassign.AssignTbxFragment;
import cn.solvitia.homeworknew.ui.newassign.AssignTextReadingActivityNew;
import cn.solvitia.homeworknew.ui.newassign.AssignTextReadingFragment;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity;
import cn.solvitia.homeworknew.ui.newassign.NewHomeworkNewAssignActivity;
import cn.solvitia.homeworknew.ui.notify.HomeworkNewNotifyNewActivity;
import cn.solvitia.homeworknew.ui.report.ReportActivityNew;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

/**
 * Listing the component in dependencies lets this component use only the provision methods
 * declared on HomeworkNewApplicationComponent, such as cService() and restService(), and none of
 * its internal bindings.
 */
@PerActivity
@Component(dependencies = HomeworkNewApplicationComponent.class, modules = HomeworkNewActivityModule.class)
public interface HomeworkNewActivityComponent extends BaseActivityComponent {

    void inject(NewHomeworkNewAssignActivity activity);

    void inject(MyHomeworkNewActivity activity);

    void inject(HomeworkNewListDetailActivity activity);

    void inject(ReportActivityNew activity);

    void inject(HomeworkNewCommitActivity activity);

    void inject(ChooseHomeworkNewTypeActivity activity);

    void inject(AssignTextReadingActivityNew activity);

    void inject(AssignTextReadingFragment fragment);

    void inject(HomeworkListFragment fragment);

    /**
     * HomeworkNewListActivity has no fields for this component to fill, so the implementation sets
     * nothing.
     */
    void inject(HomeworkNewListActivity activity);

    void inject(AssignTbxActivityNew activity);

    void inject(AssignTbxFragment fragment);

    void inject(HomeworkNewListParentActivity homeworkNewListParentActivity);

    void inject(ExcellentStuListParentActivityNew excellentStuListParentActivityNew);

    void inject(ExcellentStuListFragment excellentStuListFragment);

    void inject(HomeworkNewNotifyNewActivity homeworkNewNotifyNewActivity);
}
