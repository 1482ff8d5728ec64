/*
 * Factory that yields the module's Activity. get() and the static provideActivity share one path,
 * and a null from the module makes it throw instead of handing null to an injection site.
 */
package cn.solvitia.setting.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingActivityModule_ProvideActivityFactory implements Factory<Activity> {
  private final SettingActivityModule module;

  public SettingActivityModule_ProvideActivityFactory(SettingActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static SettingActivityModule_ProvideActivityFactory create(SettingActivityModule module) {
    return new SettingActivityModule_ProvideActivityFactory(module);
  }

  public static Activity provideActivity(SettingActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideActivity());
  }
}
