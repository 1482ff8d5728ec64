/*
 * Builds the objects the homework screens need and sets them into each screen's fields. An
 * instance is made through Builder, which requires both an activity module and an application
 * component. Presenters are assembled from the module's context and from services the application
 * component supplies. Each inject overload hands its screen to a private helper, which calls the
 * matching members injector for each field to set. Nothing is cached here: each helper call builds
 * new presenters and asks the module for the context again, while any sharing of the services is
 * left to the application component.
 */
package cn.solvitia.homeworknew.injection.component;

import cn.solvitia.homeworknew.injection.module.HomeworkNewActivityModule;
import cn.solvitia.homeworknew.injection.module.HomeworkNewActivityModule_ProvidesContextFactory;
import cn.solvitia.homeworknew.ui.commit.HomeworkCommitPresenter;
import cn.solvitia.homeworknew.ui.commit.HomeworkNewCommitActivity;
import cn.solvitia.homeworknew.ui.commit.HomeworkNewCommitActivity_MembersInjector;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListFragment;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListFragment_MembersInjector;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListParentActivityNew;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListParentActivityNew_MembersInjector;
import cn.solvitia.homeworknew.ui.detail.ExcellentStuListPresenter;
import cn.solvitia.homeworknew.ui.detail.HomeworkListDetailPresenter;
import cn.solvitia.homeworknew.ui.detail.HomeworkNewListDetailActivity;
import cn.solvitia.homeworknew.ui.detail.HomeworkNewListDetailActivity_MembersInjector;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkNewActivity_MembersInjector;
import cn.solvitia.homeworknew.ui.detail.MyHomeworkPresenter;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkListFragment;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkListFragment_MembersInjector;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkListPresenter;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListActivity;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListParentActivity;
import cn.solvitia.homeworknew.ui.mainlist.HomeworkNewListParentActivity_MembersInjector;
import cn.solvitia.homeworknew.ui.newassign.AssignTbxActivityNew;
import cn.solvitia.homeworknew.ui.newassign.AssignTbxActivityNew_MembersInjector;
import cn.solvitia.homeworknew.ui.newassign.AssignTbxFragment;
import cn.solvitia.homeworknew.ui.newassign.AssignTbxFragment_MembersInjector;
import cn.solvitia.homeworknew.ui.newassign.AssignTextReadingActivityNew;
import cn.solvitia.homeworknew.ui.newassign.AssignTextReadingActivityNew_MembersInjector;
import cn.solvitia.homeworknew.ui.newassign.AssignTextReadingFragment;
import cn.solvitia.homeworknew.ui.newassign.AssignTextReadingFragment_MembersInjector;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity;
import cn.solvitia.homeworknew.ui.newassign.ChooseHomeworkNewTypeActivity_MembersInjector;
import cn.solvitia.homeworknew.ui.newassign.NewHomeworkAssignPresenter;
import cn.solvitia.homeworknew.ui.newassign.NewHomeworkNewAssignActivity;
import cn.solvitia.homeworknew.ui.newassign.NewHomeworkNewAssignActivity_MembersInjector;
import cn.solvitia.homeworknew.ui.notify.HomeworkNewNotifyNewActivity;
import cn.solvitia.homeworknew.ui.report.ReportActivityNew;
import cn.solvitia.homeworknew.ui.report.ReportActivityNew_MembersInjector;
import cn.solvitia.homeworknew.ui.report.ReportPresenter;

import dagger.internal.Preconditions;

public final class DaggerHomeworkNewActivityComponent implements HomeworkNewActivityComponent {
  /**
   * Source of the Context given to presenters and screens; it is read through its provider factory
   * on each use.
   */
  private final HomeworkNewActivityModule homeworkNewActivityModule;

  /**
   * Supplies CService and RestService; each result is null-checked on every call before it reaches
   * a presenter.
   */
  private final HomeworkNewApplicationComponent homeworkNewApplicationComponent;

  private DaggerHomeworkNewActivityComponent(
      HomeworkNewActivityModule homeworkNewActivityModuleParam,
      HomeworkNewApplicationComponent homeworkNewApplicationComponentParam) {
    this.homeworkNewActivityModule = homeworkNewActivityModuleParam;
    this.homeworkNewApplicationComponent = homeworkNewApplicationComponentParam;
  }

  /**
   * Builds a new presenter on each call, so every injection gets its own instance.
   * checkNotNullFromComponent throws a NullPointerException if cService() returns null, so a
   * missing service fails at injection rather than later inside the presenter.
   */
  private NewHomeworkAssignPresenter newHomeworkAssignPresenter() {
    return new NewHomeworkAssignPresenter(HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule), Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.cService()));
  }

  /**
   * Built from the two remote services only, with no Context, unlike newHomeworkAssignPresenter
   * and reportPresenter.
   */
  private MyHomeworkPresenter myHomeworkPresenter() {
    return new MyHomeworkPresenter(Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.cService()), Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.restService()));
  }

  /**
   * Takes the same inputs as myHomeworkPresenter but builds a different presenter type, used for
   * HomeworkNewListDetailActivity.
   */
  private HomeworkListDetailPresenter homeworkListDetailPresenter() {
    return new HomeworkListDetailPresenter(Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.cService()), Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.restService()));
  }

  /**
   * Needs all three inputs: the module's context plus both services, with each service
   * null-checked before construction.
   */
  private ReportPresenter reportPresenter() {
    return new ReportPresenter(HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule), Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.cService()), Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.restService()));
  }

  /**
   * Needs only the context, so injecting HomeworkNewCommitActivity requests no service from the
   * application component.
   */
  private HomeworkCommitPresenter homeworkCommitPresenter() {
    return new HomeworkCommitPresenter(HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
  }

  private HomeworkListPresenter homeworkListPresenter() {
    return new HomeworkListPresenter(Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.cService()));
  }

  /**
   * Used in this component only when injecting ExcellentStuListParentActivityNew.
   */
  private ExcellentStuListPresenter excellentStuListPresenter() {
    return new ExcellentStuListPresenter(Preconditions.checkNotNullFromComponent(homeworkNewApplicationComponent.cService()));
  }

  /**
   * Each public overload delegates to a private helper named after its type. Java picks the
   * overload from the static type of the argument, so a subclass instance passed as its parent
   * type gets only the parent's fields.
   */
  @Override
  public void inject(NewHomeworkNewAssignActivity newHomeworkNewAssignActivity) {
    injectNewHomeworkNewAssignActivity(newHomeworkNewAssignActivity);
  }

  @Override
  public void inject(MyHomeworkNewActivity myHomeworkNewActivity) {
    injectMyHomeworkNewActivity(myHomeworkNewActivity);
  }

  @Override
  public void inject(HomeworkNewListDetailActivity homeworkNewListDetailActivity) {
    injectHomeworkNewListDetailActivity(homeworkNewListDetailActivity);
  }

  @Override
  public void inject(ReportActivityNew reportActivityNew) {
    injectReportActivityNew(reportActivityNew);
  }

  @Override
  public void inject(HomeworkNewCommitActivity homeworkNewCommitActivity) {
    injectHomeworkNewCommitActivity(homeworkNewCommitActivity);
  }

  @Override
  public void inject(ChooseHomeworkNewTypeActivity chooseHomeworkNewTypeActivity) {
    injectChooseHomeworkNewTypeActivity(chooseHomeworkNewTypeActivity);
  }

  @Override
  public void inject(AssignTextReadingActivityNew assignTextReadingActivityNew) {
    injectAssignTextReadingActivityNew(assignTextReadingActivityNew);
  }

  @Override
  public void inject(AssignTextReadingFragment assignTextReadingFragment) {
    injectAssignTextReadingFragment(assignTextReadingFragment);
  }

  @Override
  public void inject(HomeworkListFragment homeworkListFragment) {
    injectHomeworkListFragment(homeworkListFragment);
  }

  /**
   * Sets nothing on the activity, so the call has no effect on the instance.
   */
  @Override
  public void inject(HomeworkNewListActivity homeworkNewListActivity) {
  }

  @Override
  public void inject(AssignTbxActivityNew assignTbxActivityNew) {
    injectAssignTbxActivityNew(assignTbxActivityNew);
  }

  @Override
  public void inject(AssignTbxFragment assignTbxFragment) {
    injectAssignTbxFragment(assignTbxFragment);
  }

  @Override
  public void inject(HomeworkNewListParentActivity homeworkNewListParentActivity) {
    injectHomeworkNewListParentActivity(homeworkNewListParentActivity);
  }

  @Override
  public void inject(ExcellentStuListParentActivityNew excellentStuListParentActivityNew) {
    injectExcellentStuListParentActivityNew(excellentStuListParentActivityNew);
  }

  @Override
  public void inject(ExcellentStuListFragment excellentStuListFragment) {
    injectExcellentStuListFragment(excellentStuListFragment);
  }

  /**
   * Sets nothing on the activity; the call has no effect.
   */
  @Override
  public void inject(HomeworkNewNotifyNewActivity homeworkNewNotifyNewActivity) {
  }

  /**
   * Sets the context first and then a newly built presenter. Both injector calls write straight
   * into the instance, and the inject overload ignores the returned value.
   */
  private NewHomeworkNewAssignActivity injectNewHomeworkNewAssignActivity(
      NewHomeworkNewAssignActivity instance) {
    NewHomeworkNewAssignActivity_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    NewHomeworkNewAssignActivity_MembersInjector.injectPresenter(instance, newHomeworkAssignPresenter());
    return instance;
  }

  /**
   * Only the presenter is injected; this screen receives no Context from the module.
   */
  private MyHomeworkNewActivity injectMyHomeworkNewActivity(MyHomeworkNewActivity instance) {
    MyHomeworkNewActivity_MembersInjector.injectMyHomeworkPresenter(instance, myHomeworkPresenter());
    return instance;
  }

  private HomeworkNewListDetailActivity injectHomeworkNewListDetailActivity(
      HomeworkNewListDetailActivity instance) {
    HomeworkNewListDetailActivity_MembersInjector.injectHomeworkListDetailPresenter(instance, homeworkListDetailPresenter());
    return instance;
  }

  private ReportActivityNew injectReportActivityNew(ReportActivityNew instance) {
    ReportActivityNew_MembersInjector.injectReportPresenter(instance, reportPresenter());
    return instance;
  }

  /**
   * Here the presenter is set before the context, the reverse of the assign activity's order. The
   * presenter takes its context from the module, not from the activity's field.
   */
  private HomeworkNewCommitActivity injectHomeworkNewCommitActivity(
      HomeworkNewCommitActivity instance) {
    HomeworkNewCommitActivity_MembersInjector.injectPresenter(instance, homeworkCommitPresenter());
    HomeworkNewCommitActivity_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  private ChooseHomeworkNewTypeActivity injectChooseHomeworkNewTypeActivity(
      ChooseHomeworkNewTypeActivity instance) {
    ChooseHomeworkNewTypeActivity_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  private AssignTextReadingActivityNew injectAssignTextReadingActivityNew(
      AssignTextReadingActivityNew instance) {
    AssignTextReadingActivityNew_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  private AssignTextReadingFragment injectAssignTextReadingFragment(
      AssignTextReadingFragment instance) {
    AssignTextReadingFragment_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    // A new NewHomeworkAssignPresenter is built for this fragment; it is not shared with
    // NewHomeworkNewAssignActivity or AssignTbxFragment, which each get their own.
    AssignTextReadingFragment_MembersInjector.injectNewHomeworkAssignPresenter(instance, newHomeworkAssignPresenter());
    return instance;
  }

  private HomeworkListFragment injectHomeworkListFragment(HomeworkListFragment instance) {
    // Sets the presenter before the context; HomeworkListPresenter gets only CService.
    HomeworkListFragment_MembersInjector.injectHomeworkListPresenter(instance, homeworkListPresenter());
    HomeworkListFragment_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  private AssignTbxActivityNew injectAssignTbxActivityNew(AssignTbxActivityNew instance) {
    // Only the context is set; unlike AssignTbxFragment, no presenter is built for this activity.
    AssignTbxActivityNew_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  private AssignTbxFragment injectAssignTbxFragment(AssignTbxFragment instance) {
    AssignTbxFragment_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    AssignTbxFragment_MembersInjector.injectNewHomeworkAssignPresenter(instance, newHomeworkAssignPresenter());
    return instance;
  }

  private HomeworkNewListParentActivity injectHomeworkNewListParentActivity(
      HomeworkNewListParentActivity instance) {
    HomeworkNewListParentActivity_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  private ExcellentStuListParentActivityNew injectExcellentStuListParentActivityNew(
      ExcellentStuListParentActivityNew instance) {
    ExcellentStuListParentActivityNew_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    // Gets a new ExcellentStuListPresenter. ExcellentStuListFragment, injected below, receives
    // only the context and no presenter from this component.
    ExcellentStuListParentActivityNew_MembersInjector.injectExcellentStuListPresenter(instance, excellentStuListPresenter());
    return instance;
  }

  private ExcellentStuListFragment injectExcellentStuListFragment(
      ExcellentStuListFragment instance) {
    ExcellentStuListFragment_MembersInjector.injectContext(instance, HomeworkNewActivityModule_ProvidesContextFactory.providesContext(homeworkNewActivityModule));
    return instance;
  }

  /**
   * Callers set both inputs on the returned Builder and then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; both fields stay null until their setters are called, and
   * build() checks them.
   */
  public static final class Builder {
    private HomeworkNewActivityModule homeworkNewActivityModule;

    private HomeworkNewApplicationComponent homeworkNewApplicationComponent;

    private Builder() {
    }

    public Builder homeworkNewActivityModule(
        HomeworkNewActivityModule homeworkNewActivityModuleParam) {
      // Rejects null at once with a NullPointerException, so a null module fails at this setter
      // rather than at build().
      this.homeworkNewActivityModule = Preconditions.checkNotNull(homeworkNewActivityModuleParam);
      return this;
    }

    public Builder homeworkNewApplicationComponent(
        HomeworkNewApplicationComponent homeworkNewApplicationComponentParam) {
      this.homeworkNewApplicationComponent = Preconditions.checkNotNull(homeworkNewApplicationComponentParam);
      return this;
    }

    public HomeworkNewActivityComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called;
      // no default module is created.
      Preconditions.checkBuilderRequirement(homeworkNewActivityModule, HomeworkNewActivityModule.class);
      Preconditions.checkBuilderRequirement(homeworkNewApplicationComponent, HomeworkNewApplicationComponent.class);
      // The component only stores references to both inputs; no presenter is built until an inject
      // method runs.
      return new DaggerHomeworkNewActivityComponent(homeworkNewActivityModule, homeworkNewApplicationComponent);
    }
  }
}
