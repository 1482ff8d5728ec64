/*
 * Dagger factory that builds a CircleMessagePresenter from a CircleService provider. get asks the
 * provider for a service on every call and passes it to newInstance, so each call returns a new
 * presenter. create and newInstance are the static entry points.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleMessagePresenter_Factory implements Factory<CircleMessagePresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleMessagePresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleMessagePresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static CircleMessagePresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new CircleMessagePresenter_Factory(circleServiceProvider);
  }

  public static CircleMessagePresenter newInstance(CircleService circleService) {
    return new CircleMessagePresenter(circleService);
  }
}
