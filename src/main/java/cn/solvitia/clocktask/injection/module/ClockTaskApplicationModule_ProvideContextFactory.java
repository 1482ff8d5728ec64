/*
 * Dagger Factory that supplies the Context of a ClockTaskApplicationModule, forwarding each get()
 * to the module's provideContext through the static method below.
 */
package cn.solvitia.clocktask.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskApplicationModule_ProvideContextFactory
    implements Factory<Context> {
  private final ClockTaskApplicationModule module;

  public ClockTaskApplicationModule_ProvideContextFactory(ClockTaskApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ClockTaskApplicationModule_ProvideContextFactory create(ClockTaskApplicationModule module) {
    return new ClockTaskApplicationModule_ProvideContextFactory(module);
  }

  /**
   * Throws if the module returns null, so a missing Context fails at injection time rather than on
   * first use.
   */
  public static Context provideContext(ClockTaskApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
