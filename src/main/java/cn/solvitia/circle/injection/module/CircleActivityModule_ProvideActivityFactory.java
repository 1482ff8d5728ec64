/*
 * Dagger factory for the Activity binding: get() and the static provideActivity both read
 * module.provideActivity() on each call, so no instance is cached here.
 */
package cn.solvitia.circle.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CircleActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final CircleActivityModule module;

  public CircleActivityModule_ProvideActivityFactory(CircleActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static CircleActivityModule_ProvideActivityFactory create(CircleActivityModule module) {
    return new CircleActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(CircleActivityModule module) {
    // Throws if the module returns null, as happens when it was built with a null activity.
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
