/*
 * Factory for the activity-qualified Context: get() delegates to the static providesContext, which
 * asks the module and throws if it returns null. A module built with a null activity therefore
 * fails here.
 */
package cn.solvitia.setting.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final SettingActivityModule module;

  public SettingActivityModule_ProvidesContextFactory(SettingActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static SettingActivityModule_ProvidesContextFactory create(SettingActivityModule module) {
    return new SettingActivityModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(SettingActivityModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesContext());
  }
}
