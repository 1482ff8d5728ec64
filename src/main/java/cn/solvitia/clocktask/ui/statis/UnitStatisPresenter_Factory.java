/*
 * Supplies UnitStatisPresenter instances for Dagger. get takes a RestService from the provider on
 * each call and passes it to newInstance, which constructs a new presenter each time; create only
 * wraps a provider.
 */
package cn.solvitia.clocktask.ui.statis;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitStatisPresenter_Factory implements Factory<UnitStatisPresenter> {
  private final Provider<RestService> restServiceProvider;

  public UnitStatisPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public UnitStatisPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static UnitStatisPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new UnitStatisPresenter_Factory(restServiceProvider);
  }

  public static UnitStatisPresenter newInstance(RestService restService) {
    return new UnitStatisPresenter(restService);
  }
}
