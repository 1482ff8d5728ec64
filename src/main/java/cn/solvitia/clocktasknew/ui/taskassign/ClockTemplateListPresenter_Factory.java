/*
 * Supplies ClockTemplateListPresenter instances for injection: each get() pulls a RestService from
 * the stored provider and passes it to the presenter's constructor, so every call builds a new
 * presenter.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTemplateListPresenter_Factory implements Factory<ClockTemplateListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClockTemplateListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTemplateListPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static ClockTemplateListPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ClockTemplateListPresenter_Factory(restServiceProvider);
  }

  /**
   * Builds the presenter directly from a given RestService, with no provider involved.
   */
  public static ClockTemplateListPresenter newInstance(RestService restService) {
    return new ClockTemplateListPresenter(restService);
  }
}
