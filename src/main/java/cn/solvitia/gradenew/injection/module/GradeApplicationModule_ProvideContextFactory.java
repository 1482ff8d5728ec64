/*
 * Dagger factory for the application Context from GradeApplicationModule.
 * DaggerGradeApplicationComponent.context calls its static provideContext on each request, with no
 * caching. checkNotNullFromProvides throws a NullPointerException if the module yields null.
 */
package cn.solvitia.gradenew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final GradeApplicationModule module;

  public GradeApplicationModule_ProvideContextFactory(GradeApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static GradeApplicationModule_ProvideContextFactory create(GradeApplicationModule module) {
    return new GradeApplicationModule_ProvideContextFactory(module);
  }

  /** Proxies {@link GradeApplicationModule#provideContext()}. */
  public static Context provideContext(GradeApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
