/*
 * Supplies ClockPersonListPresenter objects to Dagger. Each get pulls a RestService from the
 * provider and passes it to newInstance, which builds a fresh presenter. create and newInstance
 * let callers build the factory or a presenter directly.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockPersonListPresenter_Factory implements Factory<ClockPersonListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockPersonListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockPersonListPresenter get() {
    // The service is fetched on every call, so the provider decides whether presenters share one
    // service.
    return newInstance(restServiceProvider.get());
  }

  public static ClockPersonListPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ClockPersonListPresenter_Factory(restServiceProvider);
  }

  public static ClockPersonListPresenter newInstance(RestService restService) {
    return new ClockPersonListPresenter(restService);
  }
}
