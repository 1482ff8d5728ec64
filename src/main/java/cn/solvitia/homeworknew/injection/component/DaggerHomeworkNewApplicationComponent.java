/*
 * Holds the application-wide objects the homework screens depend on and hands them out through the
 * HomeworkNewApplicationComponent methods. Building through Builder stores the module and wraps
 * the three service factories in DoubleCheck providers. As a result, CService, SService and
 * RestService are each created on first request, and this component returns that same instance
 * afterwards. Context and Application, by contrast, are asked of the module on every call.
 */
package cn.solvitia.homeworknew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule_ProvideApplicationFactory;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule_ProvideCServiceFactory;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule_ProvideContextFactory;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.homeworknew.injection.module.HomeworkNewApplicationModule_ProvideSServiceFactory;
import cn.solvitia.homeworknew.internal.data.remote.CService;
import cn.solvitia.homeworknew.internal.data.remote.RestService;
import cn.solvitia.homeworknew.internal.data.remote.SService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeworkNewApplicationComponent implements HomeworkNewApplicationComponent {
  private final HomeworkNewApplicationModule homeworkNewApplicationModule;

  private Provider<CService> provideCServiceProvider;

  private Provider<SService> provideSServiceProvider;

  private Provider<RestService> provideRestServiceProvider;

  private DaggerHomeworkNewApplicationComponent(
      HomeworkNewApplicationModule homeworkNewApplicationModuleParam) {
    this.homeworkNewApplicationModule = homeworkNewApplicationModuleParam;
    initialize(homeworkNewApplicationModuleParam);
  }

  private void initialize(final HomeworkNewApplicationModule homeworkNewApplicationModuleParam) {
    // DoubleCheck creates each service lazily and at most once per component, even when several
    // threads ask at the same moment. Every activity component built on this one therefore shares
    // one CService and one RestService.
    this.provideCServiceProvider = DoubleCheck.provider(HomeworkNewApplicationModule_ProvideCServiceFactory.create(homeworkNewApplicationModuleParam));
    this.provideSServiceProvider = DoubleCheck.provider(HomeworkNewApplicationModule_ProvideSServiceFactory.create(homeworkNewApplicationModuleParam));
    this.provideRestServiceProvider = DoubleCheck.provider(HomeworkNewApplicationModule_ProvideRestServiceFactory.create(homeworkNewApplicationModuleParam));
  }

  @Override
  public Context context() {
    // Not wrapped in a provider, so each call passes through whatever the module's provide method
    // returns, without caching.
    return HomeworkNewApplicationModule_ProvideContextFactory.provideContext(homeworkNewApplicationModule);
  }

  @Override
  public Application application() {
    return HomeworkNewApplicationModule_ProvideApplicationFactory.provideApplication(homeworkNewApplicationModule);
  }

  @Override
  public CService cService() {
    return provideCServiceProvider.get();
  }

  @Override
  public SService sService() {
    return provideSServiceProvider.get();
  }

  @Override
  public RestService restService() {
    return provideRestServiceProvider.get();
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private HomeworkNewApplicationModule homeworkNewApplicationModule;

    private Builder() {
    }

    public Builder homeworkNewApplicationModule(
        HomeworkNewApplicationModule homeworkNewApplicationModuleParam) {
      // Null is rejected here with a NullPointerException, so build() only has to detect a setter
      // that was never called.
      this.homeworkNewApplicationModule = Preconditions.checkNotNull(homeworkNewApplicationModuleParam);
      return this;
    }

    public HomeworkNewApplicationComponent build() {
      // Throws IllegalStateException if the module was never set.
      Preconditions.checkBuilderRequirement(homeworkNewApplicationModule, HomeworkNewApplicationModule.class);
      return new DaggerHomeworkNewApplicationComponent(homeworkNewApplicationModule);
    }
  }
}
