/*
 * Dagger factory that builds a CirclePicUploadPresenter from a CircleService taken from the stored
 * provider. get() asks the provider again on each call and returns a new presenter each time.
 * create and newInstance let other wiring build the factory or the presenter directly.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CirclePicUploadPresenter_Factory implements Factory<CirclePicUploadPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CirclePicUploadPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CirclePicUploadPresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static CirclePicUploadPresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new CirclePicUploadPresenter_Factory(circleServiceProvider);
  }

  public static CirclePicUploadPresenter newInstance(CircleService circleService) {
    return new CirclePicUploadPresenter(circleService);
  }
}
