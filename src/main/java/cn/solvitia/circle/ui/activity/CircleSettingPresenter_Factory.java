/*
 * Dagger factory for CircleSettingPresenter. Each get() takes a CircleService from the provider
 * and builds a presenter through newInstance, which calls the package-private constructor and so
 * must stay in this package.
 */
package cn.solvitia.circle.ui.activity;

import cn.solvitia.circle.internal.data.remote.CircleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CircleSettingPresenter_Factory implements Factory<CircleSettingPresenter> {
  private final Provider<CircleService> circleServiceProvider;

  public CircleSettingPresenter_Factory(Provider<CircleService> circleServiceProvider) {
    this.circleServiceProvider = circleServiceProvider;
  }

  @Override
  public CircleSettingPresenter get() {
    return newInstance(circleServiceProvider.get());
  }

  public static CircleSettingPresenter_Factory create(Provider<CircleService> circleServiceProvider) {
    return new CircleSettingPresenter_Factory(circleServiceProvider);
  }

  /**
   * Lets other code build the presenter directly from a given service, without a provider.
   */
  public static CircleSettingPresenter newInstance(CircleService circleService) {
    return new CircleSettingPresenter(circleService);
  }
}
