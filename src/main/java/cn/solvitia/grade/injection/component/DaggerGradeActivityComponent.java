/*
 * Implements the grade activity component. Its Builder demands both a GradeActivityModule and the
 * application component. Each inject call first sets the activity's context from the module, then
 * sets a newly built presenter. Presenters take the context from the module and the RestService
 * from whatever the application component returns, so every injected activity gets its own
 * presenter.
 */
package cn.solvitia.grade.injection.component;

import cn.solvitia.grade.injection.module.GradeActivityModule;
import cn.solvitia.grade.injection.module.GradeActivityModule_ProvidesContextFactory;
import cn.solvitia.grade.ui.gradehome.GradeHomeActivity;
import cn.solvitia.grade.ui.gradehome.GradeHomeActivity_MembersInjector;
import cn.solvitia.grade.ui.gradehome.GradeHomePresenter;
import cn.solvitia.grade.ui.gradepublish.GradePublishActivity;
import cn.solvitia.grade.ui.gradepublish.GradePublishActivity_MembersInjector;
import cn.solvitia.grade.ui.gradepublish.GradePublishPresenter;
import cn.solvitia.grade.ui.settinggrade.SettingGradeActivity;
import cn.solvitia.grade.ui.settinggrade.SettingGradeActivity_MembersInjector;
import cn.solvitia.grade.ui.settinggrade.SettingGradePresenter;

import dagger.internal.Preconditions;

public final class DaggerGradeActivityComponent implements GradeActivityComponent {
  private final GradeApplicationComponent gradeApplicationComponent;

  private final GradeActivityModule gradeActivityModule;

  private DaggerGradeActivityComponent(
      GradeActivityModule gradeActivityModuleParam,
      GradeApplicationComponent gradeApplicationComponentParam) {
    this.gradeActivityModule = gradeActivityModuleParam;
    this.gradeApplicationComponent = gradeApplicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call and nothing here caches it, so injecting the same
   * activity twice replaces its presenter with a fresh one.
   */
  private GradeHomePresenter gradeHomePresenter() {
    return new GradeHomePresenter(
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule),
        Preconditions.checkNotNullFromComponent(gradeApplicationComponent.provideRestService()));
  }

  private SettingGradePresenter settingGradePresenter() {
    return new SettingGradePresenter(
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule),
        Preconditions.checkNotNullFromComponent(gradeApplicationComponent.provideRestService()));
  }

  /**
   * Unlike the other two presenters, this one is built from the RestService alone and receives no
   * context.
   */
  private GradePublishPresenter gradePublishPresenter() {
    return new GradePublishPresenter(
        Preconditions.checkNotNullFromComponent(gradeApplicationComponent.provideRestService()));
  }

  @Override
  public void inject(GradeHomeActivity gradeHomeActivity) {
    injectGradeHomeActivity(gradeHomeActivity);
  }

  @Override
  public void inject(SettingGradeActivity settingGradeActivity) {
    injectSettingGradeActivity(settingGradeActivity);
  }

  @Override
  public void inject(GradePublishActivity gradePublishActivity) {
    injectGradePublishActivity(gradePublishActivity);
  }

  /**
   * Context is injected before the presenter. The same instance is returned so callers can keep
   * using it.
   */
  private GradeHomeActivity injectGradeHomeActivity(GradeHomeActivity instance) {
    GradeHomeActivity_MembersInjector.injectContext(
        instance,
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule));
    GradeHomeActivity_MembersInjector.injectGradeHomePresenter(
        instance, gradeHomePresenter());
    return instance;
  }

  private SettingGradeActivity injectSettingGradeActivity(SettingGradeActivity instance) {
    SettingGradeActivity_MembersInjector.injectContext(
        instance,
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule));
    SettingGradeActivity_MembersInjector.injectSettingGradePresenter(
        instance, settingGradePresenter());
    return instance;
  }

  private GradePublishActivity injectGradePublishActivity(GradePublishActivity instance) {
    GradePublishActivity_MembersInjector.injectContext(
        instance,
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule));
    GradePublishActivity_MembersInjector.injectPublishPresenter(
        instance, gradePublishPresenter());
    return instance;
  }

  public static final class Builder {
    private GradeActivityModule gradeActivityModule;

    private GradeApplicationComponent gradeApplicationComponent;

    private Builder() {
    }

    /**
     * Both inputs are required. A missing one fails here with an IllegalStateException naming its
     * class, while passing null to a setter fails earlier in checkNotNull.
     */
    public GradeActivityComponent build() {
      if (gradeActivityModule == null) {
        throw new IllegalStateException(
            GradeActivityModule.class.getCanonicalName() + " must be set");
      }
      if (gradeApplicationComponent == null) {
        throw new IllegalStateException(
            GradeApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGradeActivityComponent(gradeActivityModule, gradeApplicationComponent);
    }

    public Builder gradeActivityModule(GradeActivityModule gradeActivityModule) {
      this.gradeActivityModule = Preconditions.checkNotNull(gradeActivityModule);
      return this;
    }

    public Builder gradeApplicationComponent(GradeApplicationComponent gradeApplicationComponent) {
      this.gradeApplicationComponent = Preconditions.checkNotNull(gradeApplicationComponent);
      return this;
    }
  }
}
