/*
 * Dagger Factory for the RestService of a GradeApplicationModule. Each get() calls
 * provideRestService again, so whether callers share one service is up to the module, not this
 * class.
 */
package cn.solvitia.grade.injection.module;

import cn.solvitia.grade.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final GradeApplicationModule module;

  public GradeApplicationModule_ProvideRestServiceFactory(GradeApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestService get() {
    return provideRestService(module);
  }

  public static GradeApplicationModule_ProvideRestServiceFactory create(GradeApplicationModule module) {
    return new GradeApplicationModule_ProvideRestServiceFactory(module);
  }

  public static RestService provideRestService(GradeApplicationModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRestService());
  }
}
