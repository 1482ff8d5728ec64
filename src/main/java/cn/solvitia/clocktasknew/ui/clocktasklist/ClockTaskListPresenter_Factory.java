/*
 * Builds ClockTaskListPresenter instances for Dagger. get() asks the provider for a RestService
 * and passes it to newInstance, so each call makes a new presenter. The static create and
 * newInstance let callers build the factory or a presenter directly without going through a
 * provider.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTaskListPresenter_Factory implements Factory<ClockTaskListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockTaskListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTaskListPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static ClockTaskListPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ClockTaskListPresenter_Factory(restServiceProvider);
  }

  public static ClockTaskListPresenter newInstance(RestService restService) {
    return new ClockTaskListPresenter(restService);
  }
}
