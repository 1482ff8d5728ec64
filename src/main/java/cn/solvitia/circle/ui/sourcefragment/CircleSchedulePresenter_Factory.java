/*
 * Builds CircleSchedulePresenter objects for Dagger. get takes a CircleService from the provider
 * and passes it to newInstance, which calls the constructor, so every get call yields a new
 * presenter.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleSchedulePresenter_Factory implements Factory<CircleSchedulePresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleSchedulePresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleSchedulePresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static CircleSchedulePresenter_Factory create(
      Provider<CircleService> circleServiceProvider) {
    return new CircleSchedulePresenter_Factory(circleServiceProvider);
  }

  /**
   * Lets a caller that already holds a service build a presenter without a provider.
   */
  public static CircleSchedulePresenter newInstance(CircleService circleService) {
    return new CircleSchedulePresenter(circleService);
  }
}
