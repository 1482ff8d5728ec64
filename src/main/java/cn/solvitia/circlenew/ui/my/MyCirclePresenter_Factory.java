/*
 * Builds MyCirclePresenter instances. get() pulls a CircleService from the held provider on every
 * call and passes it to newInstance, so each get() yields a new presenter, while create and
 * newInstance serve callers that do not hold a factory.
 */
package cn.solvitia.circlenew.ui.my;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCirclePresenter_Factory implements Factory<MyCirclePresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public MyCirclePresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public MyCirclePresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static MyCirclePresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new MyCirclePresenter_Factory(circleServiceProvider);
  }

  public static MyCirclePresenter newInstance(CircleService circleService) {
    return new MyCirclePresenter(circleService);
  }
}
