/*
 * Adapts JxtApplicationModule.provideApplication() into a Factory. get() hands off to the static
 * method, which calls the module on every request without caching and throws NullPointerException
 * on a null result. DaggerJxtApplicationComponent.application() calls that static method directly.
 */
package cn.solvitia.jxt.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JxtApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final JxtApplicationModule module;

  public JxtApplicationModule_ProvideApplicationFactory(JxtApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static JxtApplicationModule_ProvideApplicationFactory create(JxtApplicationModule module) {
    return new JxtApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(JxtApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
