/*
 * Dagger factory for ClockResultPersonnelListPresenter. get asks the Provider for a RestService on
 * each call and builds a new presenter with it through newInstance. The static create wraps a
 * Provider in a new factory.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockResultPersonnelListPresenter_Factory
    implements Factory<ClockResultPersonnelListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockResultPersonnelListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockResultPersonnelListPresenter get() {
    // Each call returns a new presenter, so this factory keeps no instance of its own.
    return newInstance(restServiceProvider.get());
  }

  public static ClockResultPersonnelListPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new ClockResultPersonnelListPresenter_Factory(restServiceProvider);
  }

  public static ClockResultPersonnelListPresenter newInstance(RestService restService) {
    return new ClockResultPersonnelListPresenter(restService);
  }
}
