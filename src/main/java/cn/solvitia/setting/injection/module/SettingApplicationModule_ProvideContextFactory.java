/*
 * Factory for the application-qualified Context. context() on the application component calls the
 * static provideContext directly, and get() routes through the same method, so a null from the
 * module throws either way.
 */
package cn.solvitia.setting.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final SettingApplicationModule module;

  public SettingApplicationModule_ProvideContextFactory(SettingApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static SettingApplicationModule_ProvideContextFactory create(SettingApplicationModule module) {
    return new SettingApplicationModule_ProvideContextFactory(module);
  }

  public static Context provideContext(SettingApplicationModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }
}
