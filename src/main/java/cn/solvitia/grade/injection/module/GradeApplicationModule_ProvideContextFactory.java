/*
 * Dagger Factory that serves a Context from a GradeApplicationModule by calling its provideContext
 * on every get(). No instance is kept here between calls.
 */
package cn.solvitia.grade.injection.module;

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

  public static Context provideContext(GradeApplicationModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
