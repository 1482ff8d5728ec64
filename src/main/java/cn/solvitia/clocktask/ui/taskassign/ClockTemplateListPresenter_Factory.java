/*
 * Builds ClockTemplateListPresenter instances for Dagger. Each call to get asks the stored
 * provider for a RestService and constructs a new presenter. create wraps a provider into a
 * factory, and newInstance calls the constructor directly for callers that already hold a
 * RestService.
 */
package cn.solvitia.clocktask.ui.taskassign;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for the {@link ClockTemplateListPresenter}.
 */
public final class ClockTemplateListPresenter_Factory implements Factory<ClockTemplateListPresenter> {
  private final Provider<RestService> restServiceProvider;
  
  public ClockTemplateListPresenter_Factory(Provider<RestService> restServiceProvider) {  
    this.restServiceProvider = restServiceProvider;
  }
  
  @Override
  public ClockTemplateListPresenter get() {    
    // The provider is queried on every call, so any scoping of RestService is decided by that
    // provider.
    return newInstance(restServiceProvider.get());  }

  public static ClockTemplateListPresenter_Factory create(Provider<RestService> restServiceProvider) {    
    return new ClockTemplateListPresenter_Factory(restServiceProvider);  }

  /** Proxies {@link ClockTemplateListPresenter#ClockTemplateListPresenter(RestService)}. */
  public static ClockTemplateListPresenter newInstance(RestService restService) {    
    return new ClockTemplateListPresenter(restService);  }
}
