/*
 * Dagger factory for StuClockRecordPresenter. Each get builds a new presenter from the RestService
 * provider, and newInstance builds one from a RestService supplied directly. The factory caches
 * nothing, so repeated get calls return distinct presenters.
 */
package cn.solvitia.clocktask.ui.detail;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StuClockRecordPresenter_Factory implements Factory<StuClockRecordPresenter> {
  private final Provider<RestService> restServiceProvider;

  public StuClockRecordPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public StuClockRecordPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static StuClockRecordPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new StuClockRecordPresenter_Factory(restServiceProvider);
  }

  /** Proxies {@link StuClockRecordPresenter#StuClockRecordPresenter(RestService)}. */
  public static StuClockRecordPresenter newInstance(RestService restService) {
    return new StuClockRecordPresenter(restService);
  }
}
