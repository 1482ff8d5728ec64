/*
 * Dependency-injection factory for the presenter. get pulls a CircleService from the provider and
 * builds a fresh CircleSubResourcePresenter on every call, so nothing is cached. newInstance
 * builds a presenter from a service the caller already holds.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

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

  public static CircleSubResourcePresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new CircleSubResourcePresenter_Factory(circleServiceProvider);
  }

  public static CircleSubResourcePresenter newInstance(CircleService circleService) {
    return new CircleSubResourcePresenter(circleService);
  }
}
