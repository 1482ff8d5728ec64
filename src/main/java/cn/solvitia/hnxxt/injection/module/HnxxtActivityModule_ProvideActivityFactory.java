/*
 * Supplies the module's Activity on request. get() and the static provideActivity both call the
 * module, and checkNotNullFromProvides fails when the module returns null, as it does if it was
 * built with null.
 */
package cn.solvitia.hnxxt.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HnxxtActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final HnxxtActivityModule module;

  public HnxxtActivityModule_ProvideActivityFactory(HnxxtActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  /**
   * Creates a factory bound to one module; each get() asks that module again.
   */
  public static HnxxtActivityModule_ProvideActivityFactory create(HnxxtActivityModule module) {
    return new HnxxtActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(HnxxtActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
