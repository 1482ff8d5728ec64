/*
 * Dagger factory that obtains the Application from ClockTaskNewApplicationModule. create() wraps a
 * module instance, and each get() delegates to the static provideApplication, which repeats the
 * module call without storing the result.
 */
package cn.solvitia.clocktasknew.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskNewApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ClockTaskNewApplicationModule module;

  public ClockTaskNewApplicationModule_ProvideApplicationFactory(
      ClockTaskNewApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ClockTaskNewApplicationModule_ProvideApplicationFactory create(
      ClockTaskNewApplicationModule module) {
    return new ClockTaskNewApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(ClockTaskNewApplicationModule instance) {
    // checkNotNullFromProvides turns a null from the @Provides method into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
