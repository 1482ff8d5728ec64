/*
 * Dagger factory for the CircleService binding: get() and the static providecircleService both
 * delegate to the module's providecircleService each time, so whether one client is shared depends
 * on the module and component, not on this class.
 */
package cn.solvitia.circle.injection.module;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleApplicationModule_ProvidecircleServiceFactory implements Factory<CircleService> {
  private final CircleApplicationModule module;

  public CircleApplicationModule_ProvidecircleServiceFactory(CircleApplicationModule module) {
    this.module = module;
  }

  @Override
  public CircleService get() {
    return providecircleService(module);
  }

  public static CircleApplicationModule_ProvidecircleServiceFactory create(CircleApplicationModule module) {
    return new CircleApplicationModule_ProvidecircleServiceFactory(module);
  }

  public static CircleService providecircleService(CircleApplicationModule module) {
    // A null service from the module fails here immediately.
    return Preconditions.checkNotNullFromProvides(module.providecircleService());
  }
}
