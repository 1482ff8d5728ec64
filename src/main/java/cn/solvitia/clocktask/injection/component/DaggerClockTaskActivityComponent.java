/*
 * Implements ClockTaskActivityComponent by wiring each screen by hand. Every inject call forwards
 * to a private helper, which sets the screen's context from ClockTaskActivityModule and, for all
 * screens except ClockTaskListActivity, a presenter built around the RestService taken from the
 * application component. The Builder must receive both the module and the application component
 * before build, and the component keeps both for its whole life. Nothing is cached here: every
 * inject call creates fresh presenters and calls the module for a context again. Whether
 * RestService instances are shared is decided only by the application component.
 */
package cn.solvitia.clocktask.injection.component;

import cn.solvitia.clocktask.injection.module.ClockTaskActivityModule;
import cn.solvitia.clocktask.injection.module.ClockTaskActivityModule_ProvidesContextFactory;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultListActivity;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultListActivity_MembersInjector;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultListPresenter;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultPersonnelListActivity;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultPersonnelListActivity_MembersInjector;
import cn.solvitia.clocktask.ui.clockresultlist.ClockResultPersonnelListPresenter;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListActivity_MembersInjector;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListFragment;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListFragment_MembersInjector;
import cn.solvitia.clocktask.ui.clocktasklist.ClockTaskListPresenter;
import cn.solvitia.clocktask.ui.commit.TaskCommitActivity;
import cn.solvitia.clocktask.ui.commit.TaskCommitActivity_MembersInjector;
import cn.solvitia.clocktask.ui.commit.TaskCommitPresenter;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailStuActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailStuActivity_MembersInjector;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailStuPresenter;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaActivity;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaActivity_MembersInjector;
import cn.solvitia.clocktask.ui.detail.ClockTaskDetailTeaPresenter;
import cn.solvitia.clocktask.ui.detail.StuClockRecordActivity;
import cn.solvitia.clocktask.ui.detail.StuClockRecordActivity_MembersInjector;
import cn.solvitia.clocktask.ui.detail.StuClockRecordPresenter;
import cn.solvitia.clocktask.ui.statis.UnitStatisActivity;
import cn.solvitia.clocktask.ui.statis.UnitStatisActivity_MembersInjector;
import cn.solvitia.clocktask.ui.statis.UnitStatisPresenter;
import cn.solvitia.clocktask.ui.taskassign.ClockTaskAssignActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTaskAssignActivity_MembersInjector;
import cn.solvitia.clocktask.ui.taskassign.ClockTaskAssignPresenter;
import cn.solvitia.clocktask.ui.taskassign.ClockTemplateListActivity;
import cn.solvitia.clocktask.ui.taskassign.ClockTemplateListActivity_MembersInjector;
import cn.solvitia.clocktask.ui.taskassign.ClockTemplateListPresenter;

import dagger.internal.Preconditions;

public final class DaggerClockTaskActivityComponent implements ClockTaskActivityComponent {
  /**
   * Source of the Context given to every screen and to the assign and result-list presenters. It
   * is fixed at build time.
   */
  private final ClockTaskActivityModule clockTaskActivityModule;

  /**
   * Parent graph. Every presenter factory below calls its provideClockTaskService, so RestService
   * scoping is decided there, not here.
   */
  private final ClockTaskApplicationComponent clockTaskApplicationComponent;

  /**
   * Only reached through Builder.build, whose setters have already rejected null arguments.
   */
  private DaggerClockTaskActivityComponent(
      ClockTaskActivityModule clockTaskActivityModuleParam,
      ClockTaskApplicationComponent clockTaskApplicationComponentParam) {
    this.clockTaskActivityModule = clockTaskActivityModuleParam;
    this.clockTaskApplicationComponent = clockTaskApplicationComponentParam;

  }

  /**
   * Callers chain clockTaskActivityModule(...) and clockTaskApplicationComponent(...), then call
   * build(). If either is left out, build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each public inject only delegates to the matching private helper and discards the instance
   * that helper returns.
   */
  @Override
  public void inject(ClockTaskDetailStuActivity clockTaskDetailStuActivity) {
    injectClockTaskDetailStuActivity(clockTaskDetailStuActivity);
  }

  @Override
  public void inject(ClockTaskDetailTeaActivity clockTaskDetailTeaActivity) {
    injectClockTaskDetailTeaActivity(clockTaskDetailTeaActivity);
  }

  @Override
  public void inject(StuClockRecordActivity stuClockRecordActivity) {
    injectStuClockRecordActivity(stuClockRecordActivity);
  }

  @Override
  public void inject(ClockTaskListActivity studentClockTaskActivity) {
    injectClockTaskListActivity(studentClockTaskActivity);
  }

  @Override
  public void inject(ClockTaskListFragment clockTaskListFragment) {
    injectClockTaskListFragment(clockTaskListFragment);
  }

  @Override
  public void inject(ClockTaskAssignActivity clockTaskAssignActivity) {
    injectClockTaskAssignActivity(clockTaskAssignActivity);
  }

  @Override
  public void inject(ClockResultListActivity clockResultListActivity) {
    injectClockResultListActivity(clockResultListActivity);
  }

  @Override
  public void inject(ClockResultPersonnelListActivity clockResultPersonnelListActivity) {
    injectClockResultPersonnelListActivity(clockResultPersonnelListActivity);
  }

  @Override
  public void inject(ClockTemplateListActivity clockTemplateListActivity) {
    injectClockTemplateListActivity(clockTemplateListActivity);
  }

  @Override
  public void inject(UnitStatisActivity unitStatisActivity) {
    injectUnitStatisActivity(unitStatisActivity);
  }

  @Override
  public void inject(TaskCommitActivity taskCommitActivity) {
    injectTaskCommitActivity(taskCommitActivity);
  }

  /**
   * Returns a new presenter on every call. checkNotNullFromComponent throws a NullPointerException
   * if the parent returns null for RestService, so a broken parent binding fails at injection time
   * rather than inside the presenter.
   */
  private ClockTaskDetailStuPresenter clockTaskDetailStuPresenter() {
    return new ClockTaskDetailStuPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  private ClockTaskDetailTeaPresenter clockTaskDetailTeaPresenter() {
    return new ClockTaskDetailTeaPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  private StuClockRecordPresenter stuClockRecordPresenter() {
    return new StuClockRecordPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  private ClockTaskListPresenter clockTaskListPresenter() {
    return new ClockTaskListPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  /**
   * Unlike most presenters, this one also takes the activity Context. It is fetched from the
   * module separately from the one the activity receives, so providesContext runs twice while one
   * ClockTaskAssignActivity is injected.
   */
  private ClockTaskAssignPresenter clockTaskAssignPresenter() {
    return new ClockTaskAssignPresenter(ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule),Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  /**
   * Same two-argument shape as the assign presenter: activity Context first, then RestService.
   */
  private ClockResultListPresenter clockResultListPresenter() {
    return new ClockResultListPresenter(ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule),Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  /**
   * The personnel list presenter needs only RestService, unlike ClockResultListPresenter above,
   * which also takes a Context.
   */
  private ClockResultPersonnelListPresenter clockResultPersonnelListPresenter() {
    return new ClockResultPersonnelListPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  private ClockTemplateListPresenter clockTemplateListPresenter() {
    return new ClockTemplateListPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  private UnitStatisPresenter unitStatisPresenter() {
    return new UnitStatisPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  private TaskCommitPresenter taskCommitPresenter() {
    return new TaskCommitPresenter(Preconditions.checkNotNullFromComponent(clockTaskApplicationComponent.provideClockTaskService()));
  }

  /**
   * Fills the student detail screen by setting the context first, then a freshly built presenter.
   * The returned object is the same instance that was passed in.
   */
  private ClockTaskDetailStuActivity injectClockTaskDetailStuActivity(ClockTaskDetailStuActivity instance) {
    ClockTaskDetailStuActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    ClockTaskDetailStuActivity_MembersInjector.injectClockTaskDetailStuPresenter(instance, clockTaskDetailStuPresenter());
    return instance;
  }

  /**
   * Same two steps as the student detail helper, but with the teacher-detail presenter type.
   */
  private ClockTaskDetailTeaActivity injectClockTaskDetailTeaActivity(ClockTaskDetailTeaActivity instance) {
    ClockTaskDetailTeaActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    ClockTaskDetailTeaActivity_MembersInjector.injectClockTaskDetailTeaPresenter(instance, clockTaskDetailTeaPresenter());
    return instance;
  }

  private StuClockRecordActivity injectStuClockRecordActivity(StuClockRecordActivity instance) {
    StuClockRecordActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    StuClockRecordActivity_MembersInjector.injectStuClockRecordPresenter(instance, stuClockRecordPresenter());
    return instance;
  }

  /**
   * Only a context is set on this activity. ClockTaskListPresenter is injected only into
   * ClockTaskListFragment, through the fragment's own inject call.
   */
  private ClockTaskListActivity injectClockTaskListActivity(ClockTaskListActivity instance) {
    ClockTaskListActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    return instance;
  }

  /**
   * Here the presenter is set before the context, the reverse of the order used by the activity
   * helpers.
   */
  private ClockTaskListFragment injectClockTaskListFragment(ClockTaskListFragment instance) {
    ClockTaskListFragment_MembersInjector.injectClockTaskListPresenter(instance, clockTaskListPresenter());
    ClockTaskListFragment_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    return instance;
  }

  /**
   * The members injector for this activity exposes its presenter setter as injectPresenter, not
   * under a screen-specific name.
   */
  private ClockTaskAssignActivity injectClockTaskAssignActivity(ClockTaskAssignActivity instance) {
    ClockTaskAssignActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    ClockTaskAssignActivity_MembersInjector.injectPresenter(instance, clockTaskAssignPresenter());
    return instance;
  }

  /**
   * This helper triggers two providesContext calls: one for the activity itself and one inside
   * clockResultListPresenter().
   */
  private ClockResultListActivity injectClockResultListActivity(ClockResultListActivity instance) {
    ClockResultListActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    ClockResultListActivity_MembersInjector.injectClockResultListPresenter(instance, clockResultListPresenter());
    return instance;
  }

  /**
   * Sets a context and a presenter that depends only on RestService.
   */
  private ClockResultPersonnelListActivity injectClockResultPersonnelListActivity(ClockResultPersonnelListActivity instance) {
    ClockResultPersonnelListActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    ClockResultPersonnelListActivity_MembersInjector.injectClockResultPersonnelListPresenter(instance, clockResultPersonnelListPresenter());
    return instance;
  }

  /**
   * Template list screen: context, then a new ClockTemplateListPresenter.
   */
  private ClockTemplateListActivity injectClockTemplateListActivity(ClockTemplateListActivity instance) {
    ClockTemplateListActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    ClockTemplateListActivity_MembersInjector.injectClockTemplateListPresenter(instance, clockTemplateListPresenter());
    return instance;
  }

  /**
   * Statistics screen: context, then a new UnitStatisPresenter.
   */
  private UnitStatisActivity injectUnitStatisActivity(UnitStatisActivity instance) {
    UnitStatisActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    UnitStatisActivity_MembersInjector.injectUnitStatisPresenter(instance, unitStatisPresenter());
    return instance;
  }

  /**
   * Commit screen: context, then a new TaskCommitPresenter. Injecting the same activity twice
   * replaces the presenter with a second instance.
   */
  private TaskCommitActivity injectTaskCommitActivity(TaskCommitActivity instance) {
    TaskCommitActivity_MembersInjector.injectContext(instance, ClockTaskActivityModule_ProvidesContextFactory.providesContext(clockTaskActivityModule));
    TaskCommitActivity_MembersInjector.injectTaskCommitPresenter(instance, taskCommitPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null immediately through checkNotNull,
   * and build rejects any input that was never set.
   */
  public static final class Builder {
    private ClockTaskActivityModule clockTaskActivityModule;

    private ClockTaskApplicationComponent clockTaskApplicationComponent;

    /**
     * Private, so instances come only from DaggerClockTaskActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException here, not later in build.
     */
    public Builder clockTaskActivityModule(ClockTaskActivityModule clockTaskActivityModule) {
      this.clockTaskActivityModule = Preconditions.checkNotNull(clockTaskActivityModule);
      return this;
    }

    /**
     * The application component must already be built, because its provideClockTaskService is
     * called on every injection.
     */
    public Builder clockTaskApplicationComponent(
        ClockTaskApplicationComponent clockTaskApplicationComponent) {
      this.clockTaskApplicationComponent = Preconditions.checkNotNull(clockTaskApplicationComponent);
      return this;
    }

    /**
     * For example, builder().clockTaskApplicationComponent(app).build() with no module fails in
     * checkBuilderRequirement with an IllegalStateException naming ClockTaskActivityModule.
     */
    public ClockTaskActivityComponent build() {
      Preconditions.checkBuilderRequirement(clockTaskActivityModule, ClockTaskActivityModule.class);
      Preconditions.checkBuilderRequirement(clockTaskApplicationComponent, ClockTaskApplicationComponent.class);
      return new DaggerClockTaskActivityComponent(clockTaskActivityModule, clockTaskApplicationComponent);
    }
  }
}
