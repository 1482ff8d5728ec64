/*
 * Dagger factory that supplies the module's Activity. Both get() and the static provideActivity
 * call the module's provideActivity on every request and cache nothing, so the module's single
 * field decides what every caller receives.
 */
package cn.solvitia.clocktasknew.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskNewActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final ClockTaskNewActivityModule module;

  public ClockTaskNewActivityModule_ProvideActivityFactory(ClockTaskNewActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static ClockTaskNewActivityModule_ProvideActivityFactory create(
      ClockTaskNewActivityModule module) {
    return new ClockTaskNewActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(ClockTaskNewActivityModule instance) {
    // Throws NullPointerException if the module returns null, so null is never passed on.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
