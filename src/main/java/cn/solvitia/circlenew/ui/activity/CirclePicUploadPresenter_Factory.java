/*
 * Dagger factory that builds a CirclePicUploadPresenter from a CircleService provider. Each get()
 * asks the provider for a service and returns a new presenter, so this factory holds no shared
 * instance. create wraps a provider, and newInstance builds a presenter directly from a service.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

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

  public static CirclePicUploadPresenter_Factory create(
      Provider<CircleService> circleServiceProvider) {
    return new CirclePicUploadPresenter_Factory(circleServiceProvider);
  }

  public static CirclePicUploadPresenter newInstance(CircleService circleService) {
    return new CirclePicUploadPresenter(circleService);
  }
}
