/*
 * Supplies CircleSettingPresenter to Dagger. get takes a CircleService from the provider each time
 * and passes it to the package-private constructor, so each call returns a new presenter. create
 * wraps a provider, and newInstance builds a presenter directly from a service.
 */
package cn.solvitia.circlenew.ui.setting;

import cn.solvitia.circlenew.internal.data.remote.CircleService;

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

  public static CircleSettingPresenter newInstance(CircleService circleService) {
    return new CircleSettingPresenter(circleService);
  }
}
