/*
 * Dagger Factory for the RestService binding: each get() calls the module's
 * provideClockTaskService again. Whether callers share one service or each get a new one therefore
 * depends on the module and on any scoping the component puts around this factory.
 */
package cn.solvitia.clocktask.injection.module;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskApplicationModule_ProvideClockTaskServiceFactory
    implements Factory<RestService> {
  private final ClockTaskApplicationModule module;

  public ClockTaskApplicationModule_ProvideClockTaskServiceFactory(
      ClockTaskApplicationModule module) {
    this.module = module;
  }

  @Override
  public RestService get() {
    return provideClockTaskService(module);
  }

  public static ClockTaskApplicationModule_ProvideClockTaskServiceFactory create(
      ClockTaskApplicationModule module) {
    return new ClockTaskApplicationModule_ProvideClockTaskServiceFactory(module);
  }

  /**
   * A null service from the module ends in an exception here instead of reaching the caller.
   */
  public static RestService provideClockTaskService(ClockTaskApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideClockTaskService());
  }
}
