/*
 * Dagger factory for SettingGradePresenter: get() asks the Context and RestService providers for a
 * value on each call and passes them to newInstance, so every call builds a new presenter.
 */
package cn.solvitia.grade.ui.settinggrade;

import android.content.Context;

import cn.solvitia.grade.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingGradePresenter_Factory implements Factory<SettingGradePresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<RestService> restServiceProvider;

  public SettingGradePresenter_Factory(
      Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public SettingGradePresenter get() {
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static SettingGradePresenter_Factory create(
      Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {
    return new SettingGradePresenter_Factory(contextProvider, restServiceProvider);
  }

  public static SettingGradePresenter newInstance(Context context, RestService restService) {
    return new SettingGradePresenter(context, restService);
  }
}
