/*
 * Supplies the ActivityContext Context of GradeActivityModule. DaggerGradeActivityComponent calls
 * the static providesContext directly for each injection, while get serves callers that hold this
 * factory as a Provider. A null from the module makes checkNotNullFromProvides throw.
 */
package cn.solvitia.gradenew.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final GradeActivityModule module;

  public GradeActivityModule_ProvidesContextFactory(GradeActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static GradeActivityModule_ProvidesContextFactory create(GradeActivityModule module) {
    return new GradeActivityModule_ProvidesContextFactory(module);
  }

  /** Proxies {@link GradeActivityModule#providesContext()}. */
  public static Context providesContext(GradeActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
