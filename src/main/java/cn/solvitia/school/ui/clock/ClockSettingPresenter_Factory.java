/*
 * Creates ClockSettingPresenter instances for injection, taking a context and a RestService from
 * their providers on each get. create builds the factory, and newInstance lets other code build a
 * presenter directly from given values.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockSettingPresenter_Factory implements Factory<ClockSettingPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public ClockSettingPresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockSettingPresenter get() {
    // Each call asks both providers again, so a new presenter is built every time.
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static ClockSettingPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    return new ClockSettingPresenter_Factory(contextProvider, restServiceProvider);
  }

  /** Proxies {@link ClockSettingPresenter#ClockSettingPresenter(Context, RestService)}. */
  public static ClockSettingPresenter newInstance(Context context,
      RestService restService) {
    return new ClockSettingPresenter(context, restService);
  }
}
