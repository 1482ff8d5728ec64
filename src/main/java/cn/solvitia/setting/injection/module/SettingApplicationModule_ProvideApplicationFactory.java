/*
 * Factory that yields the module's Application. DaggerSettingApplicationComponent calls the static
 * provideApplication directly, while get() serves callers that need a Factory instance. Both paths
 * throw if the module returns null.
 */
package cn.solvitia.setting.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingApplicationModule_ProvideApplicationFactory implements Factory<Application> {
  private final SettingApplicationModule module;

  public SettingApplicationModule_ProvideApplicationFactory(SettingApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication(module);
  }

  public static SettingApplicationModule_ProvideApplicationFactory create(SettingApplicationModule module) {
    return new SettingApplicationModule_ProvideApplicationFactory(module);
  }

  public static Application provideApplication(SettingApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideApplication());
  }
}
