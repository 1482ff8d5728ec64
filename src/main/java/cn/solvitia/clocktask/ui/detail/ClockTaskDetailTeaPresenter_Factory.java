/*
 * Dagger factory for ClockTaskDetailTeaPresenter: get() asks the RestService provider for an
 * instance and passes it to newInstance, so each get() call constructs a new presenter. create
 * wraps a provider, and newInstance lets a caller that already holds a RestService build one
 * directly.
 */
package cn.solvitia.clocktask.ui.detail;

import cn.solvitia.clocktask.internal.data.remote.RestService;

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

  public static ClockTaskDetailTeaPresenter_Factory create(Provider<RestService> restServiceProvider) {    
    return new ClockTaskDetailTeaPresenter_Factory(restServiceProvider);
  }

  public static ClockTaskDetailTeaPresenter newInstance(RestService restService) {
    return new ClockTaskDetailTeaPresenter(restService);
  }
}
