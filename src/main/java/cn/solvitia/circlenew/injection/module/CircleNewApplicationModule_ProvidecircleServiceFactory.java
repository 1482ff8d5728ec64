/*
 * Dagger Factory that obtains the CircleService from CircleNewApplicationModule. get() and the
 * static providecircleService call module.providecircleService() on every request without caching,
 * so whether callers share one service depends on the module and its scope. A null result throws a
 * NullPointerException through checkNotNullFromProvides.
 */
package cn.solvitia.circlenew.injection.module;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleNewApplicationModule_ProvidecircleServiceFactory
    implements Factory<CircleService> {
  private final CircleNewApplicationModule module;

  public CircleNewApplicationModule_ProvidecircleServiceFactory(CircleNewApplicationModule module) {
    this.module = module;
  }

  @Override
  public CircleService get() {
    return providecircleService(module);
  }

  public static CircleNewApplicationModule_ProvidecircleServiceFactory create(CircleNewApplicationModule module) {
    return new CircleNewApplicationModule_ProvidecircleServiceFactory(module);
  }

  public static CircleService providecircleService(CircleNewApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.providecircleService());
  }
}
