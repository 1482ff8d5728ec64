/*
 * Dagger factory for OpenCircleFragmentPresenter. get() asks the CircleService provider for a
 * service on each call and builds a new presenter with it; create wraps a provider, and
 * newInstance builds a presenter straight from a given service.
 */
package cn.solvitia.circle.ui.sourcefragment;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenCircleFragmentPresenter_Factory implements Factory<OpenCircleFragmentPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public OpenCircleFragmentPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public OpenCircleFragmentPresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static OpenCircleFragmentPresenter_Factory create(
      Provider<CircleService> circleServiceProvider) {
    return new OpenCircleFragmentPresenter_Factory(circleServiceProvider);
  }

  public static OpenCircleFragmentPresenter newInstance(CircleService circleService) {
    return new OpenCircleFragmentPresenter(circleService);
  }
}
