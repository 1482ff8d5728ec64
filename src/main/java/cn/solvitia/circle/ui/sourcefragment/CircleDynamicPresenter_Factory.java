/*
 * Dagger factory for CircleDynamicPresenter: get fetches a CircleService from the provider and
 * constructs a fresh presenter, and newInstance does the construction for a service supplied
 * directly.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleDynamicPresenter_Factory implements Factory<CircleDynamicPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleDynamicPresenter_Factory(Provider<CircleService> circleServiceProvider) {  
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleDynamicPresenter get() {  
    // Nothing is cached, so two get calls produce two presenters.
    return newInstance(circleServiceProvider.get());
  }

  public static CircleDynamicPresenter_Factory create(Provider<CircleService> circleServiceProvider) {  
    return new CircleDynamicPresenter_Factory(circleServiceProvider);
  }

  /** Proxies {@link CircleDynamicPresenter#CircleDynamicPresenter(CircleService)}. */
  public static CircleDynamicPresenter newInstance(CircleService circleService) {  
    return new CircleDynamicPresenter(circleService);
  }
}
