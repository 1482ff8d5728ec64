/*
 * Supplies ClockTemplatePresenter instances for injection: get() takes a RestService from the
 * stored provider and constructs a fresh presenter each time, and newInstance does the same from a
 * RestService passed in directly.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTemplatePresenter_Factory implements Factory<ClockTemplatePresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockTemplatePresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTemplatePresenter get() {
    return newInstance(restServiceProvider.get());
  }

  /**
   * Only wraps the provider; nothing is resolved until get() is called.
   */
  public static ClockTemplatePresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ClockTemplatePresenter_Factory(restServiceProvider);
  }

  public static ClockTemplatePresenter newInstance(RestService restService) {
    return new ClockTemplatePresenter(restService);
  }
}
