/*
 * Wraps a CircleNewActivityModule as a Dagger Factory for the activity Context. get() and the
 * static providesContext both call module.providesContext(), which returns the stored activity.
 * checkNotNullFromProvides turns a null result into a NullPointerException instead of injecting
 * null.
 */
package cn.solvitia.circlenew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleNewActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final CircleNewActivityModule module;

  public CircleNewActivityModule_ProvidesContextFactory(CircleNewActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static CircleNewActivityModule_ProvidesContextFactory create(CircleNewActivityModule module) {
    return new CircleNewActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(CircleNewActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
