/*
 * Supplies application-wide objects from one GradeApplicationModule. Context and application are
 * fetched from the module on every call, while the RestService is created by the module once and
 * then reused. The Builder must receive the module before build is called, or build throws
 * IllegalStateException.
 */
package cn.solvitia.grade.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.grade.injection.module.GradeApplicationModule;
import cn.solvitia.grade.injection.module.GradeApplicationModule_ProvideApplicationFactory;
import cn.solvitia.grade.injection.module.GradeApplicationModule_ProvideContextFactory;
import cn.solvitia.grade.injection.module.GradeApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.grade.internal.data.remote.RestService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGradeApplicationComponent implements GradeApplicationComponent {
  /**
   * Wrapped in DoubleCheck, so the first get asks the module's factory and every later get returns
   * that same RestService, even across threads.
   */
  private Provider<RestService> provideRestServiceProvider;

  private final GradeApplicationModule gradeApplicationModule;

  private DaggerGradeApplicationComponent(GradeApplicationModule gradeApplicationModuleParam) {
    this.gradeApplicationModule = gradeApplicationModuleParam;
    initialize(gradeApplicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final GradeApplicationModule gradeApplicationModuleParam) {
    this.provideRestServiceProvider =
        DoubleCheck.provider(
            GradeApplicationModule_ProvideRestServiceFactory.create(
                gradeApplicationModuleParam));
  }

  /**
   * Not cached here; each call goes back to the module.
   */
  @Override
  public Context context() {
    return GradeApplicationModule_ProvideContextFactory.provideContext(gradeApplicationModule);
  }

  @Override
  public Application application() {
    return GradeApplicationModule_ProvideApplicationFactory.provideApplication(
        gradeApplicationModule);
  }

  @Override
  public RestService provideRestService() {
    return provideRestServiceProvider.get();
  }

  public static final class Builder {
    private GradeApplicationModule gradeApplicationModule;

    private Builder() {
    }

    public GradeApplicationComponent build() {
      if (gradeApplicationModule == null) {
        throw new IllegalStateException(
            GradeApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGradeApplicationComponent(gradeApplicationModule);
    }

    public Builder gradeApplicationModule(GradeApplicationModule gradeApplicationModule) {
      this.gradeApplicationModule = Preconditions.checkNotNull(gradeApplicationModule);
      return this;
    }
  }
}
