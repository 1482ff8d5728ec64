/*
 * Supplies the module's activity Context on request. get() and the static providesContext both
 * call the module, and checkNotNullFromProvides fails when the module returns null, as it does if
 * it was built with null.
 */
package cn.solvitia.hnxxt.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HnxxtActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final HnxxtActivityModule module;

  public HnxxtActivityModule_ProvidesContextFactory(HnxxtActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  /**
   * Creates a factory bound to one module; each get() asks that module again.
   */
  public static HnxxtActivityModule_ProvidesContextFactory create(HnxxtActivityModule module) {
    return new HnxxtActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(HnxxtActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
