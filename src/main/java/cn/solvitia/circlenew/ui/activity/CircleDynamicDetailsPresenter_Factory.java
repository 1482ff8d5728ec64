/*
 * Dagger factory for CircleDynamicDetailsPresenter. get() asks the stored Provider for a
 * CircleService on each call and passes it to the constructor, so every call returns a new
 * presenter.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleDynamicDetailsPresenter_Factory implements Factory<CircleDynamicDetailsPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleDynamicDetailsPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleDynamicDetailsPresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  /**
   * Stores the provider only; no service is requested until get() is called.
   */
  public static CircleDynamicDetailsPresenter_Factory create(
      Provider<CircleService> circleServiceProvider) {
    return new CircleDynamicDetailsPresenter_Factory(circleServiceProvider);
  }

  public static CircleDynamicDetailsPresenter newInstance(CircleService circleService) {
    return new CircleDynamicDetailsPresenter(circleService);
  }
}
