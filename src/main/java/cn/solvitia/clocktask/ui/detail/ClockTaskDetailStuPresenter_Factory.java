/*
 * Builds ClockTaskDetailStuPresenter for Dagger. get takes a RestService from the provider on each
 * call and passes it to newInstance, so every get call constructs a new presenter. newInstance can
 * also be called directly with a RestService.
 */
package cn.solvitia.clocktask.ui.detail;

import cn.solvitia.clocktask.internal.data.remote.RestService;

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

  public static ClockTaskDetailStuPresenter_Factory create(Provider<RestService> restServiceProvider) {  
    return new ClockTaskDetailStuPresenter_Factory(restServiceProvider);
  }

  public static ClockTaskDetailStuPresenter newInstance(RestService restService) {
    return new ClockTaskDetailStuPresenter(restService);
  }
}
