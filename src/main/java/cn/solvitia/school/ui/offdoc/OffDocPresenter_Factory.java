/*
 * Builds OffDocPresenter instances for injection from a RestService provider. get asks the
 * provider for a service on every call and returns a new presenter each time; newInstance does the
 * same from a service already in hand.
 */
package cn.solvitia.school.ui.offdoc;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffDocPresenter_Factory implements Factory<OffDocPresenter> {
  private final Provider<RestService> restServiceProvider;

  public OffDocPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public OffDocPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static OffDocPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new OffDocPresenter_Factory(restServiceProvider);
  }

  public static OffDocPresenter newInstance(RestService restService) {
    return new OffDocPresenter(restService);
  }
}
