/*
 * Supplies ClockResultListPresenter instances for dependency injection. Each get() pulls a Context
 * and a RestService from the stored providers and builds a new presenter, with no caching, so
 * every call yields a separate instance.
 */
package cn.solvitia.clocktask.ui.clockresultlist;

import android.content.Context;

import cn.solvitia.clocktask.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockResultListPresenter_Factory implements Factory<ClockResultListPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public ClockResultListPresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockResultListPresenter get() {
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static ClockResultListPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    return new ClockResultListPresenter_Factory(contextProvider, restServiceProvider);
  }

  /**
   * Static construction path used by get(). It can also be called directly when both dependencies
   * are already at hand.
   */
  public static ClockResultListPresenter newInstance(Context context, RestService restService) {
    return new ClockResultListPresenter(context, restService);
  }
}
