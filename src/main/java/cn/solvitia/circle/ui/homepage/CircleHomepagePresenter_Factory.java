/*
 * Supplies CircleHomepagePresenter instances for injection: each get() takes a CircleService from
 * the provider and passes it to newInstance, so every call yields a new presenter, and create
 * wraps a provider in a new factory.
 */
package cn.solvitia.circle.ui.homepage;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleHomepagePresenter_Factory implements Factory<CircleHomepagePresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleHomepagePresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleHomepagePresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static CircleHomepagePresenter_Factory create(
      Provider<CircleService> circleServiceProvider) {
    return new CircleHomepagePresenter_Factory(circleServiceProvider);
  }

  public static CircleHomepagePresenter newInstance(CircleService circleService) {
    return new CircleHomepagePresenter(circleService);
  }
}
