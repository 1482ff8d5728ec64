/*
 * Supplies ClockTaskDetailTeaPresenter instances through Dagger's Factory interface. get takes a
 * RestService from the stored provider and passes it to newInstance, so each call builds a new
 * presenter. create wraps a provider in a factory.
 */
package cn.solvitia.clocktasknew.ui.detail;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTaskDetailTeaPresenter_Factory implements Factory<ClockTaskDetailTeaPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockTaskDetailTeaPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTaskDetailTeaPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static ClockTaskDetailTeaPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new ClockTaskDetailTeaPresenter_Factory(restServiceProvider);
  }

  public static ClockTaskDetailTeaPresenter newInstance(RestService restService) {
    return new ClockTaskDetailTeaPresenter(restService);
  }
}
