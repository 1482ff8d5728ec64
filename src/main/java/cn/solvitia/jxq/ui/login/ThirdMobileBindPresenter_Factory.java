/*
 * Builds ThirdMobileBindPresenter instances for dependency injection. get() asks the held
 * RestService provider for a value on every call and passes it to newInstance, so each call yields
 * a new presenter. create wraps a provider in a factory, and newInstance can also be called
 * directly with a ready RestService.
 */
package cn.solvitia.jxq.ui.login;

import cn.solvitia.jxq.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdMobileBindPresenter_Factory
    implements Factory<ThirdMobileBindPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ThirdMobileBindPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ThirdMobileBindPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static ThirdMobileBindPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new ThirdMobileBindPresenter_Factory(restServiceProvider);
  }

  public static ThirdMobileBindPresenter newInstance(RestService restService) {
    return new ThirdMobileBindPresenter(restService);
  }
}
