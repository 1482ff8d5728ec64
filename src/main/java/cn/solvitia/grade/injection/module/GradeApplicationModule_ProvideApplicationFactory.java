/*
 * Dagger Factory that serves the Application from a GradeApplicationModule by calling its
 * provideApplication on every get(). The static helper lets callers reach the same value without
 * building a factory instance.
 */
package cn.solvitia.grade.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final GradeApplicationModule module;

  public GradeApplicationModule_ProvideApplicationFactory(GradeApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static GradeApplicationModule_ProvideApplicationFactory create(GradeApplicationModule module) {
    return new GradeApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(GradeApplicationModule instance) {
    // Throws NullPointerException if the module returns null, so a missing Application fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
