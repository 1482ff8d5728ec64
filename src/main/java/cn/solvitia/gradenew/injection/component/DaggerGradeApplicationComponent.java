/*
 * Application-wide Dagger component exposing the Context, Application and RestService supplied by
 * GradeApplicationModule. The RestService factory is wrapped in a DoubleCheck provider at
 * construction, so the first provideRestService call creates the service and later calls reuse it.
 * Context and application, by contrast, ask the module on every call. Instances come from Builder,
 * which requires the module.
 */
package cn.solvitia.gradenew.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.gradenew.injection.module.GradeApplicationModule;
import cn.solvitia.gradenew.injection.module.GradeApplicationModule_ProvideApplicationFactory;
import cn.solvitia.gradenew.injection.module.GradeApplicationModule_ProvideContextFactory;
import cn.solvitia.gradenew.injection.module.GradeApplicationModule_ProvideRestServiceFactory;
import cn.solvitia.gradenew.internal.data.remote.RestService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGradeApplicationComponent implements GradeApplicationComponent {
  /**
   * Set once in initialize; DoubleCheck holds the first created RestService and guards its
   * creation with a lock.
   */
  private Provider<RestService> provideRestServiceProvider;

  private final GradeApplicationModule gradeApplicationModule;

  private DaggerGradeApplicationComponent(GradeApplicationModule gradeApplicationModule) {
    this.gradeApplicationModule = gradeApplicationModule;
    // Must run here in the constructor, or provideRestService would find no provider.
    initialize(gradeApplicationModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final GradeApplicationModule gradeApplicationModule) {
    this.provideRestServiceProvider =
        DoubleCheck.provider(
            GradeApplicationModule_ProvideRestServiceFactory.create(
                gradeApplicationModule));
  }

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
    // The first call runs the module's provideRestService; later calls return that same object.
    return provideRestServiceProvider.get();
  }

  public static final class Builder {
    private GradeApplicationModule gradeApplicationModule;

    private Builder() {}

    public Builder gradeApplicationModule(GradeApplicationModule gradeApplicationModule) {
      this.gradeApplicationModule = Preconditions.checkNotNull(gradeApplicationModule);
      return this;
    }

    public GradeApplicationComponent build() {
      // Throws if gradeApplicationModule was never set, so the component cannot exist without its
      // module.
      Preconditions.checkBuilderRequirement(gradeApplicationModule, GradeApplicationModule.class);
      return new DaggerGradeApplicationComponent(gradeApplicationModule);
    }
  }
}
