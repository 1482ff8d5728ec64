/*
 * Builds StuClockRecordPresenter instances for Dagger. get() pulls a RestService from the stored
 * provider and passes it to newInstance, so each call constructs a new presenter, while the
 * RestService it receives is whatever the provider returns at that moment.
 */
package cn.solvitia.clocktasknew.ui.detail;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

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

  /**
   * Lets a caller that already holds a RestService build the presenter without going through a
   * provider.
   */
  public static StuClockRecordPresenter newInstance(RestService restService) {
    return new StuClockRecordPresenter(restService);
  }
}
