/*
 * Unscoped factory for RestService: every get() asks the module for a new service. The component
 * wraps it in DoubleCheck to keep a single instance.
 */
package cn.solvitia.jxq.injection.module;

import cn.solvitia.jxq.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRestServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestService get() {
    return provideRestService(module);
  }

  public static ApplicationModule_ProvideRestServiceFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRestServiceFactory(module);
  }

  // The module's Creator runs on each call, and a null result throws here.
  public static RestService provideRestService(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideRestService());
  }
}
