/*
 * Wraps SchoolApplicationModule.provideApplication() as a Factory of Application. The instance
 * holds one module and each get() asks that module again, so whether the same Application comes
 * back depends on the module.
 */
package cn.solvitia.school.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SchoolApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final SchoolApplicationModule module;

  public SchoolApplicationModule_ProvideApplicationFactory(SchoolApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {  
    return provideApplication(module);
  }

  public static SchoolApplicationModule_ProvideApplicationFactory create(SchoolApplicationModule module) {  
    return new SchoolApplicationModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link SchoolApplicationModule#provideApplication()}. */
  public static Application provideApplication(SchoolApplicationModule instance) {
    // Throws rather than passing on a null returned by the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideApplication());
  }
}
