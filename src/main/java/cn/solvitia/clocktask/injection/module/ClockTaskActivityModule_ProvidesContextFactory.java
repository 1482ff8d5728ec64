/*
 * Dagger Factory for the ActivityContext-qualified Context: get() and the static providesContext
 * both ask the module each time, and the module returns the activity it was built with, so this
 * Context is always that activity.
 */
package cn.solvitia.clocktask.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockTaskActivityModule_ProvidesContextFactory
    implements Factory<Context> {
  private final ClockTaskActivityModule module;

  public ClockTaskActivityModule_ProvidesContextFactory(ClockTaskActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ClockTaskActivityModule_ProvidesContextFactory create(ClockTaskActivityModule module) {
    return new ClockTaskActivityModule_ProvidesContextFactory(module);
  }

  /**
   * A null activity makes this throw rather than hand out a null Context.
   */
  public static Context providesContext(ClockTaskActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
