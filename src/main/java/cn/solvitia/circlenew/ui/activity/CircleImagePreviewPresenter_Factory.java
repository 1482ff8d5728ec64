/*
 * Dagger factory that builds CircleImagePreviewPresenter. get() takes a CircleService from the
 * provider on each call and passes it to the constructor through newInstance, so every get()
 * returns a new presenter. create wraps the provider.
 */
package cn.solvitia.circlenew.ui.activity;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleImagePreviewPresenter_Factory
    implements Factory<CircleImagePreviewPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleImagePreviewPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleImagePreviewPresenter get() {
    // Each call asks the provider again, so whether the same service is reused depends on how the
    // provider is scoped.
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
