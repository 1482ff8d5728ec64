/*
 * Factory for the Application binding. get() delegates to the static provideApplication, which
 * calls the module and rejects a null result. Nothing is cached. DaggerApplicationComponent calls
 * the static method directly from application().
 */
package cn.solvitia.jxq.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  // Static, so the component can call it without creating a factory object.
  public static Application provideApplication(ApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
