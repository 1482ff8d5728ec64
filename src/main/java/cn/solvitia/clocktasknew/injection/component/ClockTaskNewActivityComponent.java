/*
 * Dagger component that injects fields into the activities and fragments listed below, with
 * bindings from ClockTaskNewActivityModule. It depends on ClockTaskNewApplicationComponent, so the
 * application, the application context and the RestService exposed there can be injected here too.
 * Building it requires an instance of that application component. A new screen needs its own
 * inject method here, because Dagger only generates injection for the exact types declared.
 */
package cn.solvitia.clocktasknew.injection.component;

import cn.solvitia.base.commons.injection.PerActivity;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewActivityModule;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListActivityNew;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListFragment;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultPersonnelListActivityNew;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragment;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListActivity;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.commit.TaskNewCommitActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailStuActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailTeaActivity;
import cn.solvitia.clocktasknew.ui.detail.StuClockRecordActivityNew;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListParentActivityNew;
import cn.solvitia.clocktasknew.ui.statis.StuClockStatisActivityNew;
import cn.solvitia.clocktasknew.ui.statis.UnitClockRankingListActivityNew;
import cn.solvitia.clocktasknew.ui.statis.UnitClockStatisActivityNew;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTaskNewAssignActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateListActivityNew;
import cn.solvitia.library.ui.base.BaseActivityComponent;

import dagger.Component;

/**
 * Bindings scoped with PerActivity live as long as one component instance; this scope has to
 * differ from the Singleton scope of the component it depends on, which Dagger enforces.
 */
@PerActivity
@Component(dependencies = ClockTaskNewApplicationComponent.class, modules = ClockTaskNewActivityModule.class)
public interface ClockTaskNewActivityComponent extends BaseActivityComponent {
    /**
     * Dagger chooses the overload by the argument's static type, so a subclass passed here only
     * gets the fields declared on this class and its supertypes.
     */
    void inject(ClockResultListActivityNew activity);
    void inject(ClockResultListFragment fragment);
    void inject(ClockResultPersonnelListActivityNew activity);

    void inject(ClockTaskListFragment fragment);
    void inject(ClockTaskNewListActivity activity);
    void inject(ClockTaskNewListParentActivity activity);

    void inject(TaskNewCommitActivity activity);

    void inject(ClockTaskNewDetailStuActivity activity);
    void inject(ClockTaskNewDetailTeaActivity activity);

    void inject(StuClockRecordActivityNew activity);

    void inject(ClockPersonListParentActivityNew activity);

    void inject(StuClockStatisActivityNew activity);
    void inject(UnitClockRankingListActivityNew activity);
    void inject(UnitClockStatisActivityNew activity);

    /**
     * Each task-assignment and template screen needs its own method here, since Dagger does not
     * fall back to a supertype's method for an undeclared class.
     */
    void inject(ClockTaskNewAssignActivity activity);

    void inject(ClockTemplateActivityNew activity);
    void inject(ClockTemplateListActivityNew activity);
}
