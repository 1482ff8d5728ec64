/*
 * Dagger Factory for the @ActivityContext Context of a GradeActivityModule. Both get() and the
 * static helper call the module's providesContext on each use, with no caching in this class.
 */
package cn.solvitia.grade.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GradeActivityModule_ProvidesContextFactory  implements Factory<Context> {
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

  public static Context providesContext(GradeActivityModule instance) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
