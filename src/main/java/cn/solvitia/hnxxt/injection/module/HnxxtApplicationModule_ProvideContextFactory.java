/*
 * Supplies the module's application Context on request. get() and the static provideContext both
 * call the module, and checkNotNullFromProvides fails when the module returns null, as it does if
 * it was constructed with null.
 */
package cn.solvitia.hnxxt.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HnxxtApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final HnxxtApplicationModule module;

  public HnxxtApplicationModule_ProvideContextFactory(HnxxtApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  /**
   * Creates a factory bound to one module, which returns its stored Application.
   */
  public static HnxxtApplicationModule_ProvideContextFactory create(HnxxtApplicationModule module) {
    return new HnxxtApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(HnxxtApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
