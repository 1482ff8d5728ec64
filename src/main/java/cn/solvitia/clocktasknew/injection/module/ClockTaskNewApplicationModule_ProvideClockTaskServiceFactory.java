/*
 * Dagger factory that supplies RestService from
 * ClockTaskNewApplicationModule.provideClockTaskService. It keeps no instance of its own, so
 * whether callers share one service depends on the module method or on scoping applied where this
 * factory is used.
 */
package cn.solvitia.clocktasknew.injection.module;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskNewApplicationModule_ProvideClockTaskServiceFactory implements Factory<RestService> {
  private final ClockTaskNewApplicationModule module;

  public ClockTaskNewApplicationModule_ProvideClockTaskServiceFactory(
      ClockTaskNewApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestService get() {
    return provideClockTaskService(module);
  }

  public static ClockTaskNewApplicationModule_ProvideClockTaskServiceFactory create(
      ClockTaskNewApplicationModule module) {
    return new ClockTaskNewApplicationModule_ProvideClockTaskServiceFactory(module);
  }

  public static RestService provideClockTaskService(ClockTaskNewApplicationModule instance) {
    // A null from the module is rejected with a NullPointerException before it reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideClockTaskService());
  }
}
