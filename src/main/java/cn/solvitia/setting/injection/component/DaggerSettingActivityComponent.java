/*
 * Dagger component for one setting screen, created only through its Builder from an activity
 * module and the application-level component it depends on. Both inputs are required: each setter
 * rejects null immediately, and build() fails if either setter was never called. The built
 * component only stores the two references it was given.
 */
package cn.solvitia.setting.injection.component;

import cn.solvitia.setting.injection.module.SettingActivityModule;
import cn.solvitia.setting.injection.module.SettingActivityModule_ProvidesContextFactory;

import dagger.internal.Preconditions;

public final class DaggerSettingActivityComponent implements SettingActivityComponent {
  private final SettingActivityModule settingActivityModule;

  private final SettingApplicationComponent settingApplicationComponent;

  private DaggerSettingActivityComponent(
      SettingActivityModule settingActivityModuleParam,
      SettingApplicationComponent settingApplicationComponentParam) {
    this.settingActivityModule = settingActivityModuleParam;
    this.settingApplicationComponent = settingApplicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SettingActivityModule settingActivityModule;

    private SettingApplicationComponent settingApplicationComponent;

    private Builder() {
    }

    public Builder settingActivityModule(SettingActivityModule settingActivityModule) {
      // checkNotNull throws at once on null, so a null module is reported at this setter rather
      // than later at build().
      this.settingActivityModule = Preconditions.checkNotNull(settingActivityModule);
      return this;
    }

    public Builder settingApplicationComponent(SettingApplicationComponent settingApplicationComponent) {
      this.settingApplicationComponent = Preconditions.checkNotNull(settingApplicationComponent);
      return this;
    }

    public SettingActivityComponent build() {
      // Throws an IllegalStateException naming the missing type if the matching setter was never
      // called.
      Preconditions.checkBuilderRequirement(settingActivityModule, SettingActivityModule.class);
      Preconditions.checkBuilderRequirement(settingApplicationComponent, SettingApplicationComponent.class);
      return new DaggerSettingActivityComponent(settingActivityModule, settingApplicationComponent);
    }
  }
}
