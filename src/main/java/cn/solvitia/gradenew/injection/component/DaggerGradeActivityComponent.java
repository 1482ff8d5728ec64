/*
 * Fills the context and presenter fields of the home, setting and publish grade activities. Each
 * inject call passes the Activity held by GradeActivityModule as Context, plus a presenter whose
 * RestService comes from the GradeApplicationComponent dependency. Nothing is cached here, so
 * every inject call builds new presenter objects, while the RestService is whatever the
 * application component returns. Instances come only from Builder, whose build checks that both
 * the module and the application component were set.
 */
package cn.solvitia.gradenew.injection.component;

import cn.solvitia.gradenew.injection.module.GradeActivityModule;
import cn.solvitia.gradenew.injection.module.GradeActivityModule_ProvidesContextFactory;
import cn.solvitia.gradenew.ui.gradehome.GradeHomePresenter;
import cn.solvitia.gradenew.ui.gradehome.GradeNewHomeActivity;
import cn.solvitia.gradenew.ui.gradehome.GradeNewHomeActivity_MembersInjector;
import cn.solvitia.gradenew.ui.gradepublish.GradeNewPublishActivity;
import cn.solvitia.gradenew.ui.gradepublish.GradeNewPublishActivity_MembersInjector;
import cn.solvitia.gradenew.ui.gradepublish.GradePublishPresenter;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradeNewActivity;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradeNewActivity_MembersInjector;
import cn.solvitia.gradenew.ui.settinggrade.SettingGradePresenter;

import dagger.internal.Preconditions;

public final class DaggerGradeActivityComponent implements GradeActivityComponent {
  /**
   * Supplies the Activity that is injected as Context and passed to the home and setting
   * presenters.
   */
  private final GradeActivityModule gradeActivityModule;

  /**
   * Parent component, asked for the RestService each time a presenter is built.
   */
  private final GradeApplicationComponent gradeApplicationComponent;

  /**
   * Private, so the only way in is Builder.build, which has already checked that neither argument
   * is missing.
   */
  private DaggerGradeActivityComponent(GradeActivityModule gradeActivityModule,
      GradeApplicationComponent gradeApplicationComponent) {
    this.gradeActivityModule = gradeActivityModule;
    this.gradeApplicationComponent = gradeApplicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call; checkNotNullFromComponent throws if the parent component
   * returns a null RestService, rather than passing null into the presenter.
   */
  private GradeHomePresenter getGradeHomePresenter() {
    return new GradeHomePresenter(
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule),
        Preconditions.checkNotNullFromComponent(
            gradeApplicationComponent.provideRestService()));
  }

  private SettingGradePresenter getSettingGradePresenter() {
    return new SettingGradePresenter(
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule),
        Preconditions.checkNotNullFromComponent(
            gradeApplicationComponent.provideRestService()));
  }

  /**
   * Unlike the home and setting presenters, this one receives only the RestService and no Context.
   */
  private GradePublishPresenter getGradePublishPresenter() {
    return new GradePublishPresenter(
        Preconditions.checkNotNullFromComponent(
            gradeApplicationComponent.provideRestService()));
  }

  @Override
  public void inject(GradeNewHomeActivity activity) {
    injectGradeNewHomeActivity(activity);
  }

  @Override
  public void inject(SettingGradeNewActivity activity) {
    injectSettingGradeNewActivity(activity);
  }

  @Override
  public void inject(GradeNewPublishActivity activity) {
    injectGradeNewPublishActivity(activity);
  }

  /**
   * Context is set before the presenter, both directly on the activity's fields; injecting the
   * same activity twice gives it a second, new presenter.
   */
  private GradeNewHomeActivity injectGradeNewHomeActivity(GradeNewHomeActivity instance) {
    GradeNewHomeActivity_MembersInjector.injectContext(
        instance,
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule));
    GradeNewHomeActivity_MembersInjector.injectGradeHomePresenter(
        instance, getGradeHomePresenter());
    return instance;
  }

  /**
   * Same order as the home activity: the activity context first, then a new SettingGradePresenter.
   */
  private SettingGradeNewActivity injectSettingGradeNewActivity(SettingGradeNewActivity instance) {
    SettingGradeNewActivity_MembersInjector.injectContext(
        instance,
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule));
    SettingGradeNewActivity_MembersInjector.injectSettingGradePresenter(
        instance, getSettingGradePresenter());
    return instance;
  }

  /**
   * The field is filled through injectPublishPresenter, holding a GradePublishPresenter built
   * without a Context.
   */
  private GradeNewPublishActivity injectGradeNewPublishActivity(GradeNewPublishActivity instance) {
    GradeNewPublishActivity_MembersInjector.injectContext(
        instance,
        GradeActivityModule_ProvidesContextFactory.providesContext(gradeActivityModule));
    GradeNewPublishActivity_MembersInjector.injectPublishPresenter(
        instance, getGradePublishPresenter());
    return instance;
  }

  /**
   * Collects both dependencies; each setter rejects null at once through checkNotNull, and build
   * throws if either setter was never called.
   */
  public static final class Builder {
    private GradeActivityModule gradeActivityModule;

    private GradeApplicationComponent gradeApplicationComponent;

    private Builder() {}

    public Builder gradeActivityModule(GradeActivityModule gradeActivityModule) {
      this.gradeActivityModule = Preconditions.checkNotNull(gradeActivityModule);
      return this;
    }

    public Builder gradeApplicationComponent(GradeApplicationComponent gradeApplicationComponent) {
      this.gradeApplicationComponent = Preconditions.checkNotNull(gradeApplicationComponent);
      return this;
    }

    public GradeActivityComponent build() {
      Preconditions.checkBuilderRequirement(gradeActivityModule, GradeActivityModule.class);
      Preconditions.checkBuilderRequirement(gradeApplicationComponent, GradeApplicationComponent.class);
      return new DaggerGradeActivityComponent(gradeActivityModule, gradeApplicationComponent);
    }
  }
}
