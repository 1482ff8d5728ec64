/*
 * Supplies ResourcesPresenter instances for dependency injection. get() takes a RestService from
 * the provider on each call and builds a new presenter through newInstance, while create wraps a
 * provider into a factory.
 */
package cn.solvitia.jxq.ui.homepage;

import cn.solvitia.jxq.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesPresenter_Factory implements Factory<ResourcesPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ResourcesPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ResourcesPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static ResourcesPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ResourcesPresenter_Factory(restServiceProvider);
  }

  /**
   * Lives in the same package as ResourcesPresenter, so it can call its package-private
   * constructor.
   */
  public static ResourcesPresenter newInstance(RestService restService) {
    return new ResourcesPresenter(restService);
  }
}
