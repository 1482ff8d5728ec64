/*
 * Dagger factory for the @ActivityContext Context binding: each get() calls
 * module.providesContext() again, which returns the module's activity, so nothing is cached here.
 */
package cn.solvitia.circle.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final CircleActivityModule module;

  public CircleActivityModule_ProvidesContextFactory(CircleActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static CircleActivityModule_ProvidesContextFactory create(CircleActivityModule module) {
    return new CircleActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(CircleActivityModule module) {
    // A null activity makes this throw at injection time, rather than failing later where the
    // Context is used.
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
