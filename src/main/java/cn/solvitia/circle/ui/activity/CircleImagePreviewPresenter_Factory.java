/*
 * Dagger factory for the presenter. get() asks the provider for a CircleService on every call and
 * passes it to newInstance. newInstance can also be called directly when a service is already at
 * hand.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleImagePreviewPresenter_Factory implements Factory<CircleImagePreviewPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleImagePreviewPresenter_Factory(
      Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleImagePreviewPresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static CircleImagePreviewPresenter_Factory create(
          Provider<CircleService> circleServiceProvider) {
    return new CircleImagePreviewPresenter_Factory(circleServiceProvider);
  }

  public static CircleImagePreviewPresenter newInstance(CircleService circleService) {
    return new CircleImagePreviewPresenter(circleService);
  }

}
