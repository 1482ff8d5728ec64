/*
 * Dagger Factory for the Activity held by a GradeActivityModule. Each get() calls the module's
 * provideActivity again, so it returns whatever the module holds at that moment and caches
 * nothing.
 */
package cn.solvitia.grade.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final GradeActivityModule module;

  public GradeActivityModule_ProvideActivityFactory(GradeActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static GradeActivityModule_ProvideActivityFactory create(GradeActivityModule module) {
    return new GradeActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(GradeActivityModule instance) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
