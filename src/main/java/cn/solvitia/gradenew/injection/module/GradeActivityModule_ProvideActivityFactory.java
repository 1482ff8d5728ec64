/*
 * Dagger factory for the Activity binding of GradeActivityModule. Both get and the static
 * provideActivity delegate to the module's provideActivity. checkNotNullFromProvides throws a
 * NullPointerException when the module returns null, as happens if the module was built with a
 * null Activity.
 */
package cn.solvitia.gradenew.injection.module;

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

  /** Proxies {@link GradeActivityModule#provideActivity()}. */
  public static Activity provideActivity(GradeActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivity());
  }
}
