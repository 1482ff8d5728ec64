/*
 * Dagger factory that builds a SettingGradePresenter from a Context and a RestService. get() asks
 * each provider for a value on every call and passes both to newInstance, so each get() yields a
 * new presenter. create only wraps the two providers, and newInstance calls the constructor
 * directly for callers that already hold both dependencies.
 */
package cn.solvitia.gradenew.ui.settinggrade;

import android.content.Context;

import cn.solvitia.gradenew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingGradePresenter_Factory implements Factory<SettingGradePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public SettingGradePresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public SettingGradePresenter get() {
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static SettingGradePresenter_Factory create(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    return new SettingGradePresenter_Factory(contextProvider, restServiceProvider);
  }

  public static SettingGradePresenter newInstance(Context context, RestService restService) {
    return new SettingGradePresenter(context, restService);
  }
}
