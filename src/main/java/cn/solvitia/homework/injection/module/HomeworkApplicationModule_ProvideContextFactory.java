/*
 * Dagger factory that supplies a Context from a held HomeworkApplicationModule; get and the static
 * provideContext both end in the module's provideContext.
 */
package cn.solvitia.homework.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final HomeworkApplicationModule module;

  public HomeworkApplicationModule_ProvideContextFactory(HomeworkApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static HomeworkApplicationModule_ProvideContextFactory create(HomeworkApplicationModule module) {
    return new HomeworkApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(HomeworkApplicationModule module) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException, so no
    // null Context reaches the graph.
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
