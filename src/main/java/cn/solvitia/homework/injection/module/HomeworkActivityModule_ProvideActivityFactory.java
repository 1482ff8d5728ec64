/*
 * Factory for the module's Activity. get and the static provideActivity both call the module each
 * time and throw if it returns null, so a module built with a null Activity fails at provision.
 */
package cn.solvitia.homework.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeworkActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final HomeworkActivityModule module;

  public HomeworkActivityModule_ProvideActivityFactory(HomeworkActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static HomeworkActivityModule_ProvideActivityFactory create(HomeworkActivityModule module) {
    return new HomeworkActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(HomeworkActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
