/*
 * Dagger Factory that supplies the Application from a ClockTaskApplicationModule; it keeps the
 * module it was created with and forwards every get() to that module's provideApplication.
 */
package cn.solvitia.clocktask.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskApplicationModule_ProvideApplicationFactory
    implements Factory<Application> {
  private final ClockTaskApplicationModule module;

  public ClockTaskApplicationModule_ProvideApplicationFactory(ClockTaskApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ClockTaskApplicationModule_ProvideApplicationFactory create(ClockTaskApplicationModule module) {
    return new ClockTaskApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * Rejects a null return with an exception, so consumers never receive a null Application from
   * this factory.
   */
  public static Application provideApplication(ClockTaskApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
