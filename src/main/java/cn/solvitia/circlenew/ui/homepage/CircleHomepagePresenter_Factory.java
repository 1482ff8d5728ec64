/*
 * Dagger Factory for CircleHomepagePresenter. Each get call pulls a CircleService from the
 * provider and builds a new presenter. create wraps a provider in a factory, and newInstance calls
 * the constructor directly with a given service.
 */
package cn.solvitia.circlenew.ui.homepage;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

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
