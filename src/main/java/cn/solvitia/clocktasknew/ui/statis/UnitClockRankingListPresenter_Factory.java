/*
 * Dagger factory for the ranking presenter: get asks the provider for a RestService and builds a
 * new presenter with it on every call, and newInstance does the same construction from a service
 * passed in directly.
 */
package cn.solvitia.clocktasknew.ui.statis;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnitClockRankingListPresenter_Factory
    implements Factory<UnitClockRankingListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public UnitClockRankingListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public UnitClockRankingListPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static UnitClockRankingListPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new UnitClockRankingListPresenter_Factory(restServiceProvider);
  }

  public static UnitClockRankingListPresenter newInstance(RestService restService) {
    return new UnitClockRankingListPresenter(restService);
  }
}
