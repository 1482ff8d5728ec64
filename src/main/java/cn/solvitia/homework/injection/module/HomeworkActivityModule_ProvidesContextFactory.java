/*
 * Factory for the @ActivityContext Context. Each get calls module.providesContext anew and throws
 * if it returns null. The result is the same object the Activity factory returns.
 */
package cn.solvitia.homework.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final HomeworkActivityModule module;

  public HomeworkActivityModule_ProvidesContextFactory(HomeworkActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static HomeworkActivityModule_ProvidesContextFactory create(HomeworkActivityModule module) {
    return new HomeworkActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(HomeworkActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
