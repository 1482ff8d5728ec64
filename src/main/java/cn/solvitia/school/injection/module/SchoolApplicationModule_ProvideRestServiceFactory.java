/*
 * Wraps SchoolApplicationModule.provideRestService() as a Factory of RestService. Each get() calls
 * the module method anew, so any reuse of one service instance has to come from the module or the
 * graph.
 */
package cn.solvitia.school.injection.module;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolApplicationModule_ProvideRestServiceFactory implements Factory<RestService> {
  private final SchoolApplicationModule module;

  public SchoolApplicationModule_ProvideRestServiceFactory(SchoolApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestService get() {  
    return provideRestService(module);
  }

  public static SchoolApplicationModule_ProvideRestServiceFactory create(SchoolApplicationModule module) {  
    return new SchoolApplicationModule_ProvideRestServiceFactory(module);
  }

  /** Proxies {@link SchoolApplicationModule#provideRestService()}. */
  public static RestService provideRestService(SchoolApplicationModule instance) {
    // Throws if the module returns null instead of handing a null service to dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideRestService());
  }
}
