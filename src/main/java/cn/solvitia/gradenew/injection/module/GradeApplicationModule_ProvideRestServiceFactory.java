/*
 * Dagger factory for the RestService from GradeApplicationModule. DaggerGradeApplicationComponent
 * wraps an instance made by create in DoubleCheck, so get, and through it the module's
 * provideRestService, runs on the first request and its result is reused after that.
 */
package cn.solvitia.gradenew.injection.module;

import cn.solvitia.gradenew.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeApplicationModule_ProvideRestServiceFactory
    implements Factory<RestService> {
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

  /** Proxies {@link GradeApplicationModule#provideRestService()}. */
  public static RestService provideRestService(GradeApplicationModule instance) {
    // A null RestService from the module throws here, before DoubleCheck can store it.
    return Preconditions.checkNotNullFromProvides(instance.provideRestService());
  }
}
