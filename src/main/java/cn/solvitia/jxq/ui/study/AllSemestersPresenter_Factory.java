/*
 * Dagger factory for AllSemestersPresenter: get() takes a RestService from the provider on every
 * call and builds a new presenter, while newInstance builds one directly from a given service.
 */
package cn.solvitia.jxq.ui.study;

import cn.solvitia.jxq.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllSemestersPresenter_Factory implements Factory<AllSemestersPresenter> {
  private final Provider<RestService> serviceProvider;

  public AllSemestersPresenter_Factory(Provider<RestService> serviceProvider) {  
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AllSemestersPresenter get() {  
    return newInstance(serviceProvider.get());
  }

  public static AllSemestersPresenter_Factory create(Provider<RestService> serviceProvider) {  
    return new AllSemestersPresenter_Factory(serviceProvider);
  }

  public static AllSemestersPresenter newInstance(RestService service) {  
    return new AllSemestersPresenter(service);
  }
}
