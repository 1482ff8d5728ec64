/*
 * Dagger Factory for TeacherSettingPresenter. Each get call pulls a RestService from the provider
 * and hands it to newInstance, so each call returns a new presenter. create wraps a provider, and
 * newInstance calls the @Inject constructor directly.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherSettingPresenter_Factory implements Factory<TeacherSettingPresenter> {
  private final Provider<RestService> restServiceProvider;

  public TeacherSettingPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public TeacherSettingPresenter get() {
    // The provider is consulted on every call rather than once at construction.
    return newInstance(restServiceProvider.get());
  }

  public static TeacherSettingPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new TeacherSettingPresenter_Factory(restServiceProvider);
  }

  /** Proxies {@link TeacherSettingPresenter#TeacherSettingPresenter(RestService)}. */
  public static TeacherSettingPresenter newInstance(RestService restService) {
    return new TeacherSettingPresenter(restService);
  }
}
