/*
 * Supplies ClockTaskDetailStuPresenter instances through Dagger's Factory interface. get takes a
 * RestService from the stored provider and passes it to newInstance, so each call builds a new
 * presenter. create wraps a provider in a factory.
 */
package cn.solvitia.clocktasknew.ui.detail;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTaskDetailStuPresenter_Factory implements Factory<ClockTaskDetailStuPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockTaskDetailStuPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTaskDetailStuPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static ClockTaskDetailStuPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new ClockTaskDetailStuPresenter_Factory(restServiceProvider);
  }

  public static ClockTaskDetailStuPresenter newInstance(RestService restService) {
    return new ClockTaskDetailStuPresenter(restService);
  }
}
