/*
 * Dagger factory for the application module's Context. Both get() and the static provideContext
 * forward to the module's provideContext on each call, and the factory holds only the module
 * reference.
 */
package cn.solvitia.clocktasknew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskNewApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final ClockTaskNewApplicationModule module;

  public ClockTaskNewApplicationModule_ProvideContextFactory(ClockTaskNewApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ClockTaskNewApplicationModule_ProvideContextFactory create(
      ClockTaskNewApplicationModule module) {
    return new ClockTaskNewApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ClockTaskNewApplicationModule instance) {
    // Fails with NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
