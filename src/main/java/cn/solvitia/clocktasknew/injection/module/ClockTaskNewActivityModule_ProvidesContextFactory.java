/*
 * Dagger factory for the activity module's qualified Context binding. Each get() calls
 * providesContext on the held module again, so it yields the same Activity object that the
 * Activity binding returns.
 */
package cn.solvitia.clocktasknew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Expose the activity to dependents in the graph.
 */
public final class ClockTaskNewActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final ClockTaskNewActivityModule module;

  public ClockTaskNewActivityModule_ProvidesContextFactory(ClockTaskNewActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static ClockTaskNewActivityModule_ProvidesContextFactory create(
      ClockTaskNewActivityModule module) {
    return new ClockTaskNewActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ClockTaskNewActivityModule instance) {
    // A null from the module becomes a NullPointerException here, so dependents never receive a
    // null Context.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
