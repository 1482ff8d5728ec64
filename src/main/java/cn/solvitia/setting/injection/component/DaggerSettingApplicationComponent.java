/*
 * Application-level Dagger component whose Builder takes one non-null application module.
 * context() and application() both return what that module provides, which is the same Application
 * object. Nothing is cached here: each call goes back to the module, and the factory method throws
 * if the module returns null.
 */
package cn.solvitia.setting.injection.component;

import android.app.Application;
import android.content.Context;

import cn.solvitia.setting.injection.module.SettingApplicationModule;
import cn.solvitia.setting.injection.module.SettingApplicationModule_ProvideApplicationFactory;
import cn.solvitia.setting.injection.module.SettingApplicationModule_ProvideContextFactory;

import dagger.internal.Preconditions;

public final class DaggerSettingApplicationComponent implements SettingApplicationComponent {
  private final SettingApplicationModule settingApplicationModule;

  private DaggerSettingApplicationComponent(SettingApplicationModule settingApplicationModuleParam) {
    this.settingApplicationModule = settingApplicationModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Context context() {
    // Delegates to the static factory method, which calls the module and rejects a null result.
    return SettingApplicationModule_ProvideContextFactory.provideContext(settingApplicationModule);
  }

  @Override
  public Application application() {
    return SettingApplicationModule_ProvideApplicationFactory.provideApplication(settingApplicationModule);
  }

  public static final class Builder {
    private SettingApplicationModule settingApplicationModule;

    private Builder() {
    }

    public Builder settingApplicationModule(SettingApplicationModule settingApplicationModule) {
      this.settingApplicationModule = Preconditions.checkNotNull(settingApplicationModule);
      return this;
    }

    public SettingApplicationComponent build() {
      // Fails with an exception if settingApplicationModule(...) was never called.
      Preconditions.checkBuilderRequirement(settingApplicationModule, SettingApplicationModule.class);
      return new DaggerSettingApplicationComponent(settingApplicationModule);
    }
  }
}
