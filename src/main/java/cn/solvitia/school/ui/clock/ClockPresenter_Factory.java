/*
 * Builds ClockPresenter instances for Dagger, taking a RestService from the given provider each
 * time.
 */
package cn.solvitia.school.ui.clock;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockPresenter_Factory implements Factory<ClockPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockPresenter get() {
    // Unscoped: every get call asks the provider again and returns a new presenter.
    return newInstance(restServiceProvider.get());
  }

  public static ClockPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ClockPresenter_Factory(restServiceProvider);
  }

  /**
   * Lets callers that already hold a RestService build a presenter without a provider.
   */
  public static ClockPresenter newInstance(RestService restService) {
    return new ClockPresenter(restService);
  }
}
