/*
 * Declares the per-activity Dagger graph for the clock-task screens. It builds on
 * ClockTaskApplicationComponent for application-wide bindings such as RestService and adds
 * ClockTaskActivityModule for activity-level ones. Each inject overload fills the @Inject members
 * of one screen type. Because it is @PerActivity, it has to be built per activity from an
 * application component that already exists. A screen type with no overload here cannot be filled
 * by this component.
 */
package cn.solvitia.clocktask.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.clocktask.injection.module.ClockTaskActivityModule;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultListActivity;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultPersonnelListActivity;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListFragment;
import cn.solvitia.clocktask.ui.commit.TaskCommitActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailStuActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaActivity;
import cn.solvitia.clocktask.ui.detail.StuClockRecordActivity;
import cn.solvitia.clocktask.ui.statis.UnitStatisActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTaskAssignActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTemplateListActivity;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

/**
 * name: ClockTaskActivityComponent
 */

@PerActivity
@Component(
        dependencies = ClockTaskApplicationComponent.class,
        modules = ClockTaskActivityModule.class)
public interface ClockTaskActivityComponent extends BaseActivityComponent {
    void inject(ClockTaskDetailStuActivity clockTaskDetailStuActivity);

    void inject(ClockTaskDetailTeaActivity clockTaskDetailTeaActivity);

    void inject(StuClockRecordActivity stuClockRecordActivity);

    void inject(ClockTaskListActivity studentClockTaskActivity);

    /**
     * The fragment is filled by the same activity-scoped graph as the activities, so its context
     * comes from ClockTaskActivityModule. The fragment is not given a binding of its own.
     */
    void inject(ClockTaskListFragment clockTaskListFragment);

    void inject(ClockTaskAssignActivity clockTaskAssignActivity);

    void inject(ClockResultListActivity clockResultListActivity);
    /**
     * The result list and the personnel list are separate screens, each with its own overload and
     * its own presenter type.
     */
    void inject(ClockResultPersonnelListActivity clockResultPersonnelListActivity);

    void inject(ClockTemplateListActivity clockTemplateListActivity);

    void inject(UnitStatisActivity unitStatisActivity);

    void inject(TaskCommitActivity taskCommitActivity);
}
