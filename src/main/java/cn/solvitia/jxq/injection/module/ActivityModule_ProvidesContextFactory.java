/*
 * Factory for the @ActivityContext Context binding. get() and the static providesContext both read
 * ActivityModule.providesContext on every call, so nothing is cached and each call returns the
 * module's stored activity.
 */
package cn.solvitia.jxq.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvidesContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  // Only wraps the module; nothing is fetched until get() is called.
  public static ActivityModule_ProvidesContextFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ActivityModule module) {
    // Throws NullPointerException if the module returns null, so a missing context fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
