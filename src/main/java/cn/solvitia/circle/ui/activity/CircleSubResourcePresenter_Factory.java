/*
 * Dagger factory for CircleSubResourcePresenter. get() takes a CircleService from the provider and
 * passes it to newInstance, which calls the public constructor.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleSubResourcePresenter_Factory implements Factory<CircleSubResourcePresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleSubResourcePresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleSubResourcePresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  /**
   * create wraps a provider in a factory; newInstance builds a presenter directly from a given
   * service.
   */
  public static CircleSubResourcePresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new CircleSubResourcePresenter_Factory(circleServiceProvider);
  }

  public static CircleSubResourcePresenter newInstance(CircleService circleService) {
    return new CircleSubResourcePresenter(circleService);
  }
}
