/*
 * Creates ClockTaskAssignPresenter instances for Dagger from a Context provider and a RestService
 * provider.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTaskAssignPresenter_Factory
    implements Factory<ClockTaskAssignPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public ClockTaskAssignPresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTaskAssignPresenter get() {
    // Each call reads both providers again and builds a new presenter; whether the context and
    // service are shared depends on how those providers are scoped.
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static ClockTaskAssignPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    return new ClockTaskAssignPresenter_Factory(contextProvider, restServiceProvider);
  }

  /**
   * Static, so a presenter can be built from values already in hand without a factory instance.
   */
  public static ClockTaskAssignPresenter newInstance(Context context, RestService restService) {
    return new ClockTaskAssignPresenter(context, restService);
  }
}
