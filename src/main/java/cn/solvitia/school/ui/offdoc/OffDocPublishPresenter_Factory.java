/*
 * Dagger factory that builds an OffDocPublishPresenter from a context provider and a RestService
 * provider; create wraps the providers and get builds the presenter.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffDocPublishPresenter_Factory implements Factory<OffDocPublishPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public OffDocPublishPresenter_Factory(
      Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public OffDocPublishPresenter get() {
    // Each get call builds a new presenter from the providers' current values, so the factory
    // caches no instance itself.
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static OffDocPublishPresenter_Factory create(
      Provider<Context> contextProvider, Provider<RestService> restServiceProvider) {
    return new OffDocPublishPresenter_Factory(contextProvider, restServiceProvider);
  }

  /**
   * The static form builds a presenter directly from given values without any provider.
   */
  public static OffDocPublishPresenter newInstance(Context context, RestService restService) {
    return new OffDocPublishPresenter(context, restService);
  }
}
