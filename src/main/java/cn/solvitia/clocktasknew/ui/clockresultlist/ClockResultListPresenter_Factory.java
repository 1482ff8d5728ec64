/*
 * Builds ClockResultListPresenter instances for Dagger. get asks the RestService provider for an
 * instance and hands it to newInstance, so each call yields a new presenter. create only wraps the
 * provider.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockResultListPresenter_Factory implements Factory<ClockResultListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockResultListPresenter_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockResultListPresenter get() {  
    // The provider is asked anew on each get, so that provider decides whether the RestService is
    // shared.
    return newInstance(restServiceProvider.get());
  }

  public static ClockResultListPresenter_Factory create(Provider<RestService> restServiceProvider) {  
    return new ClockResultListPresenter_Factory(restServiceProvider);
  }

  public static ClockResultListPresenter newInstance(RestService restService) {  
    return new ClockResultListPresenter(restService);
  }
}
