/*
 * Dagger Factory that supplies the Activity held by a ClockTaskActivityModule; get() goes through
 * the static provideActivity, which asks the module on every call, so each call returns the same
 * activity the module was built with.
 */
package cn.solvitia.clocktask.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskActivityModule_ProvideActivityFactory
    implements Factory<Activity> {
  private final ClockTaskActivityModule module;

  public ClockTaskActivityModule_ProvideActivityFactory(ClockTaskActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ClockTaskActivityModule_ProvideActivityFactory create(ClockTaskActivityModule module) {
    return new ClockTaskActivityModule_ProvideActivityFactory(module);
  }

  /**
   * Throws instead of returning null, for example when the module was constructed with a null
   * activity.
   */
  public static Activity provideActivity(ClockTaskActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
