/*
 * Supplies CircleDynamicDetailsPresenter instances to Dagger. create wraps a Provider of
 * CircleService, and each get() asks that provider for a service and builds a new presenter
 * through newInstance. newInstance can also be called directly with a ready service, bypassing the
 * provider.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleDynamicDetailsPresenter_Factory implements Factory<CircleDynamicDetailsPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleDynamicDetailsPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleDynamicDetailsPresenter get() {
    // Nothing is cached here: each call returns a distinct presenter. Whether they share one
    // CircleService depends on the provider.
    return newInstance(circleServiceProvider.get());
  }

  public static CircleDynamicDetailsPresenter_Factory create(
      Provider<CircleService> circleServiceProvider) {
    return new CircleDynamicDetailsPresenter_Factory(circleServiceProvider);
  }

  public static CircleDynamicDetailsPresenter newInstance(CircleService circleService) {
    return new CircleDynamicDetailsPresenter(circleService);
  }
}
