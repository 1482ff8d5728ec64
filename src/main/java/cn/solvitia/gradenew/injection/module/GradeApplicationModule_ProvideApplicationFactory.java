/*
 * Dagger factory for the Application bound by GradeApplicationModule.
 * DaggerGradeApplicationComponent.application calls the static provideApplication on every
 * request, so the module method runs each time with no caching here. A null result makes
 * checkNotNullFromProvides throw a NullPointerException instead of reaching the caller.
 */
package cn.solvitia.gradenew.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeApplicationModule_ProvideApplicationFactory
    implements Factory<Application> {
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

  /** Proxies {@link GradeApplicationModule#provideApplication()}. */
  public static Application provideApplication(GradeApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
