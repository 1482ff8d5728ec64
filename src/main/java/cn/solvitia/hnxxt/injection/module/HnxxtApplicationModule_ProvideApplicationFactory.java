/*
 * Supplies the module's Application on request. get() and the static provideApplication both call
 * the module, and checkNotNullFromProvides fails when the module returns null, as it does if it
 * was constructed with null.
 */
package cn.solvitia.hnxxt.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HnxxtApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final HnxxtApplicationModule module;

  public HnxxtApplicationModule_ProvideApplicationFactory(HnxxtApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  /**
   * Creates a factory bound to one module; each get() asks that module again for the same stored
   * object.
   */
  public static HnxxtApplicationModule_ProvideApplicationFactory create(HnxxtApplicationModule module) {
    return new HnxxtApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(HnxxtApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
