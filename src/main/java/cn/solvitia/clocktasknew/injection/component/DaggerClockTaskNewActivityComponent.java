/*
 * Fills the fields of clock-task activities and fragments from two inputs fixed at build time: a
 * ClockTaskNewActivityModule that supplies a Context, and a ClockTaskNewApplicationComponent that
 * supplies a RestService. Each public inject overload hands its target to a private helper. That
 * helper writes the module's Context and, for twelve of the seventeen targets, a newly built
 * presenter through the target's MembersInjector. Presenters are never cached here, so two inject
 * calls yield two presenter objects, though both get whatever RestService the application
 * component returns. The Builder must receive both inputs before build, and the private
 * constructor is reached only through it.
 */
package cn.solvitia.clocktasknew.injection.component;

import cn.solvitia.clocktasknew.injection.module.ClockTaskNewActivityModule;
import cn.solvitia.clocktasknew.injection.module.ClockTaskNewActivityModule_ProvidesContextFactory;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListActivityNew;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListFragment;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListFragment_MembersInjector;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultListPresenter;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultPersonnelListActivityNew;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultPersonnelListActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.clockresultlist.ClockResultPersonnelListPresenter;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragment;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListFragment_MembersInjector;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskListPresenter;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListActivity;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListActivity_MembersInjector;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity;
import cn.solvitia.clocktasknew.ui.clocktasklist.ClockTaskNewListParentActivity_MembersInjector;
import cn.solvitia.clocktasknew.ui.commit.TaskCommitPresenter;
import cn.solvitia.clocktasknew.ui.commit.TaskNewCommitActivity;
import cn.solvitia.clocktasknew.ui.commit.TaskNewCommitActivity_MembersInjector;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskDetailStuPresenter;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskDetailTeaPresenter;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailStuActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailStuActivity_MembersInjector;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailTeaActivity;
import cn.solvitia.clocktasknew.ui.detail.ClockTaskNewDetailTeaActivity_MembersInjector;
import cn.solvitia.clocktasknew.ui.detail.StuClockRecordActivityNew;
import cn.solvitia.clocktasknew.ui.detail.StuClockRecordActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.detail.StuClockRecordPresenter;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListParentActivityNew;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListParentActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.detail.clockpersonlist.ClockPersonListPresenter;
import cn.solvitia.clocktasknew.ui.statis.StuClockStatisActivityNew;
import cn.solvitia.clocktasknew.ui.statis.StuClockStatisActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.statis.UnitClockRankingListActivityNew;
import cn.solvitia.clocktasknew.ui.statis.UnitClockRankingListActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.statis.UnitClockRankingListPresenter;
import cn.solvitia.clocktasknew.ui.statis.UnitClockStatisActivityNew;
import cn.solvitia.clocktasknew.ui.statis.UnitClockStatisActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTaskAssignPresenter;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTaskNewAssignActivity;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTaskNewAssignActivity_MembersInjector;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateListActivityNew;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateListActivityNew_MembersInjector;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplateListPresenter;
import cn.solvitia.clocktasknew.ui.taskassign.ClockTemplatePresenter;

import dagger.internal.Preconditions;

/**
 * The two final fields below are the only state; both are set once in the constructor and only
 * read afterwards, so a component can serve any number of inject calls.
 */
public final class DaggerClockTaskNewActivityComponent implements ClockTaskNewActivityComponent {
  /**
   * Source of the RestService passed to every presenter. Each presenter getter asks it again, so
   * whether screens share one service is decided by that component, not here.
   */
  private final ClockTaskNewApplicationComponent clockTaskNewApplicationComponent;

  /**
   * Supplies the Context written into every target and also passed to ClockTaskAssignPresenter. It
   * is read through ClockTaskNewActivityModule_ProvidesContextFactory at each use rather than kept
   * as a Context field.
   */
  private final ClockTaskNewActivityModule clockTaskNewActivityModule;

  /**
   * Reached only from Builder.build, which has already rejected a missing module or application
   * component, so neither field is null here.
   */
  private DaggerClockTaskNewActivityComponent(
      ClockTaskNewActivityModule clockTaskNewActivityModuleParam,
      ClockTaskNewApplicationComponent clockTaskNewApplicationComponentParam) {
    this.clockTaskNewActivityModule = clockTaskNewActivityModuleParam;
    this.clockTaskNewApplicationComponent = clockTaskNewApplicationComponentParam;
  }

  /**
   * Callers chain both setters and then build, for example
   * builder().clockTaskNewActivityModule(m).clockTaskNewApplicationComponent(c).build(); skipping
   * either setter makes build throw.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every inject overload has this shape: it forwards to the matching private helper and discards
   * the instance that helper returns. The only effect is the field writes on the passed object.
   */
  @Override
  public void inject(ClockTaskNewDetailStuActivity activity) {
    injectClockTaskNewDetailStuActivity(activity);
  }

  @Override
  public void inject(ClockTaskNewDetailTeaActivity activity) {
    injectClockTaskNewDetailTeaActivity(activity);
  }

  @Override
  public void inject(StuClockRecordActivityNew scran) {
    injectStuClockRecordActivityNew(scran);
  }

  /**
   * Overloads are picked by the argument's static type, so a subclass of one of these screens
   * resolves to its superclass's overload and gets only the fields that overload's injector fills.
   */
  @Override
  public void inject(ClockTaskNewListActivity activity) {
    injectClockTaskNewListActivity(activity);
  }

  @Override
  public void inject(ClockTaskListFragment fragment) {
    injectClockTaskListFragment(fragment);
  }

  @Override
  public void inject(ClockTaskNewAssignActivity activity) {
    injectClockTaskNewAssignActivity(activity);
  }

  @Override
  public void inject(ClockResultListActivityNew crlan) {
    injectClockResultListActivityNew(crlan);
  }

  @Override
  public void inject(ClockResultPersonnelListActivityNew crplan) {
    injectClockResultPersonnelListActivityNew(crplan);
  }

  @Override
  public void inject(ClockTemplateListActivityNew ctlan) {
    injectClockTemplateListActivityNew(ctlan);
  }

  @Override
  public void inject(UnitClockRankingListActivityNew ucrlan) {
    injectUnitClockRankingListActivityNew(ucrlan);
  }

  @Override
  public void inject(TaskNewCommitActivity activity) {
    injectTaskNewCommitActivity(activity);
  }

  @Override
  public void inject(ClockTaskNewListParentActivity activity) {
    injectClockTaskNewListParentActivity(activity);
  }

  @Override
  public void inject(ClockTemplateActivityNew ctan) {
    injectClockTemplateActivityNew(ctan);
  }

  @Override
  public void inject(ClockPersonListParentActivityNew cplpan) {
    injectClockPersonListParentActivityNew(cplpan);
  }

  @Override
  public void inject(ClockResultListFragment fragment) {
    injectClockResultListFragment(fragment);
  }

  @Override
  public void inject(UnitClockStatisActivityNew ucsan) {
    injectUnitClockStatisActivityNew(ucsan);
  }

  @Override
  public void inject(StuClockStatisActivityNew scsan) {
    injectStuClockStatisActivityNew(scsan);
  }

  /**
   * Each presenter getter builds a new presenter on every call. checkNotNullFromComponent throws a
   * NullPointerException if the application component returns a null service, so no presenter is
   * created without one.
   */
  private ClockTaskDetailStuPresenter getClockTaskDetailStuPresenter() {
    return new ClockTaskDetailStuPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  /**
   * Writes the Context first and then the presenter. The Context is fetched from the module anew
   * for each target rather than reused across calls.
   */
  private ClockTaskNewDetailStuActivity injectClockTaskNewDetailStuActivity(
      ClockTaskNewDetailStuActivity instance) {
    ClockTaskNewDetailStuActivity_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockTaskNewDetailStuActivity_MembersInjector.injectClockTaskDetailStuPresenter(instance, getClockTaskDetailStuPresenter());
    return instance;
  }

  private ClockTaskDetailTeaPresenter getClockTaskDetailTeaPresenter() {
    return new ClockTaskDetailTeaPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private ClockTaskNewDetailTeaActivity injectClockTaskNewDetailTeaActivity(
      ClockTaskNewDetailTeaActivity instance) {
    ClockTaskNewDetailTeaActivity_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockTaskNewDetailTeaActivity_MembersInjector.injectClockTaskDetailTeaPresenter(instance, getClockTaskDetailTeaPresenter());
    return instance;
  }

  private StuClockRecordPresenter getStuClockRecordPresenter() {
    return new StuClockRecordPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private StuClockRecordActivityNew injectStuClockRecordActivityNew(
      StuClockRecordActivityNew instance) {
    StuClockRecordActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    StuClockRecordActivityNew_MembersInjector.injectStuClockRecordPresenter(instance, getStuClockRecordPresenter());
    return instance;
  }

  /**
   * Only a Context is written for this activity, with no presenter, so this helper never calls the
   * application component and cannot fail on a null service.
   */
  private ClockTaskNewListActivity injectClockTaskNewListActivity(
      ClockTaskNewListActivity instance) {
    ClockTaskNewListActivity_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    return instance;
  }

  private ClockTaskListPresenter getClockTaskListPresenter() {
    return new ClockTaskListPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  /**
   * Unlike the other helpers, this one writes the presenter before the Context. If the presenter
   * getter throws on a null service, the fragment is left with neither field set.
   */
  private ClockTaskListFragment injectClockTaskListFragment(ClockTaskListFragment instance) {
    ClockTaskListFragment_MembersInjector.injectClockTaskListPresenter(instance, getClockTaskListPresenter());
    ClockTaskListFragment_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    return instance;
  }

  private ClockTaskAssignPresenter getClockTaskAssignPresenter() {
    // The only presenter here built with two arguments: the module's Context first and the checked
    // RestService second. The assign screen's presenter therefore receives a Context as well as
    // the activity.
    return new ClockTaskAssignPresenter(ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule), Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private ClockTaskNewAssignActivity injectClockTaskNewAssignActivity(
      ClockTaskNewAssignActivity instance) {
    ClockTaskNewAssignActivity_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    // The injector method here is named injectPresenter rather than after the presenter type. It
    // receives the assign presenter built by the getter above.
    ClockTaskNewAssignActivity_MembersInjector.injectPresenter(instance, getClockTaskAssignPresenter());
    return instance;
  }

  /**
   * Like the list activity helper, this writes only the Context. The parent list, unit statistics
   * and student statistics helpers further down follow the same context-only pattern.
   */
  private ClockResultListActivityNew injectClockResultListActivityNew(
      ClockResultListActivityNew instance) {
    ClockResultListActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    return instance;
  }

  /**
   * Same pattern as the other getters: a fresh presenter around the checked RestService.
   * Re-injecting the personnel list activity therefore replaces its presenter with a new object.
   */
  private ClockResultPersonnelListPresenter getClockResultPersonnelListPresenter() {
    return new ClockResultPersonnelListPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private ClockResultPersonnelListActivityNew injectClockResultPersonnelListActivityNew(
      ClockResultPersonnelListActivityNew instance) {
    ClockResultPersonnelListActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockResultPersonnelListActivityNew_MembersInjector.injectClockResultPersonnelListPresenter(instance, getClockResultPersonnelListPresenter());
    return instance;
  }

  private ClockTemplateListPresenter getClockTemplateListPresenter() {
    return new ClockTemplateListPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private ClockTemplateListActivityNew injectClockTemplateListActivityNew(
      ClockTemplateListActivityNew instance) {
    ClockTemplateListActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockTemplateListActivityNew_MembersInjector.injectClockTemplateListPresenter(instance, getClockTemplateListPresenter());
    return instance;
  }

  private UnitClockRankingListPresenter getUnitClockRankingListPresenter() {
    return new UnitClockRankingListPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private UnitClockRankingListActivityNew injectUnitClockRankingListActivityNew(
      UnitClockRankingListActivityNew instance) {
    UnitClockRankingListActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    UnitClockRankingListActivityNew_MembersInjector.injectUnitClockRankingListPresenter(instance, getUnitClockRankingListPresenter());
    return instance;
  }

  /**
   * The commit screen's presenter is built like the others. Nothing links it to presenters created
   * for other screens in this component except the RestService they may share.
   */
  private TaskCommitPresenter getTaskCommitPresenter() {
    return new TaskCommitPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private TaskNewCommitActivity injectTaskNewCommitActivity(TaskNewCommitActivity instance) {
    TaskNewCommitActivity_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    TaskNewCommitActivity_MembersInjector.injectTaskCommitPresenter(instance, getTaskCommitPresenter());
    return instance;
  }

  private ClockTaskNewListParentActivity injectClockTaskNewListParentActivity(
      ClockTaskNewListParentActivity instance) {
    ClockTaskNewListParentActivity_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    return instance;
  }

  private ClockTemplatePresenter getClockTemplatePresenter() {
    return new ClockTemplatePresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private ClockTemplateActivityNew injectClockTemplateActivityNew(
      ClockTemplateActivityNew instance) {
    ClockTemplateActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockTemplateActivityNew_MembersInjector.injectClockTemplatePresenter(instance, getClockTemplatePresenter());
    return instance;
  }

  /**
   * Each call yields a separate presenter. The parent activity helper below calls this once per
   * inject, after the Context has been written.
   */
  private ClockPersonListPresenter getClockPersonListPresenter() {
    return new ClockPersonListPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  private ClockPersonListParentActivityNew injectClockPersonListParentActivityNew(
      ClockPersonListParentActivityNew instance) {
    ClockPersonListParentActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockPersonListParentActivityNew_MembersInjector.injectClockPersonListPresenter(instance, getClockPersonListPresenter());
    return instance;
  }

  private ClockResultListPresenter getClockResultListPresenter() {
    return new ClockResultListPresenter(Preconditions.checkNotNullFromComponent(
        clockTaskNewApplicationComponent.provideClockTaskService()));
  }

  /**
   * Restores the usual order, Context before presenter, unlike the task list fragment helper
   * above. A failing presenter getter here still leaves the Context written.
   */
  private ClockResultListFragment injectClockResultListFragment(ClockResultListFragment instance) {
    ClockResultListFragment_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    ClockResultListFragment_MembersInjector.injectClockResultListPresenter(instance, getClockResultListPresenter());
    return instance;
  }

  private UnitClockStatisActivityNew injectUnitClockStatisActivityNew(
      UnitClockStatisActivityNew instance) {
    UnitClockStatisActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    return instance;
  }

  private StuClockStatisActivityNew injectStuClockStatisActivityNew(
      StuClockStatisActivityNew instance) {
    StuClockStatisActivityNew_MembersInjector.injectContext(instance, ClockTaskNewActivityModule_ProvidesContextFactory.providesContext(clockTaskNewActivityModule));
    return instance;
  }

  /**
   * Collects the two required inputs. Both setters reject null at once with a
   * NullPointerException, and calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private ClockTaskNewActivityModule clockTaskNewActivityModule;

    private ClockTaskNewApplicationComponent clockTaskNewApplicationComponent;

    private Builder() {
    }

    public Builder clockTaskNewActivityModule(ClockTaskNewActivityModule clockTaskNewActivityModule) {
      this.clockTaskNewActivityModule = Preconditions.checkNotNull(clockTaskNewActivityModule);
      return this;
    }

    public Builder clockTaskNewApplicationComponent(ClockTaskNewApplicationComponent clockTaskNewApplicationComponent) {
      this.clockTaskNewApplicationComponent = Preconditions.checkNotNull(clockTaskNewApplicationComponent);
      return this;
    }

    public ClockTaskNewActivityComponent build() {
      // Checks the inputs in this order and throws an IllegalStateException for the first missing
      // one. For example, a builder given only the module fails on
      // ClockTaskNewApplicationComponent.class.
      Preconditions.checkBuilderRequirement(clockTaskNewActivityModule, ClockTaskNewActivityModule.class);
      Preconditions.checkBuilderRequirement(clockTaskNewApplicationComponent, ClockTaskNewApplicationComponent.class);
      // Each build call creates a separate component, but components built from one builder share
      // the same module and application component objects.
      return new DaggerClockTaskNewActivityComponent(clockTaskNewActivityModule, clockTaskNewApplicationComponent);
    }
  }
}
