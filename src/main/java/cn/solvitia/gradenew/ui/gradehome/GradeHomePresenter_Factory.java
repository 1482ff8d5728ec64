/*
 * Creates GradeHomePresenter objects from two providers, one for Context and one for RestService.
 * get() takes a value from each provider on every call and hands both to newInstance. Whether the
 * presenter shares a context or service with other objects therefore depends on how those
 * providers are scoped.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.content.Context;

import cn.solvitia.gradenew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GradeHomePresenter_Factory implements Factory<GradeHomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public GradeHomePresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public GradeHomePresenter get() {
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static GradeHomePresenter_Factory create(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    return new GradeHomePresenter_Factory(contextProvider, restServiceProvider);
  }

  /**
   * Builds the presenter from ready values without touching any provider; get() delegates here.
   */
  public static GradeHomePresenter newInstance(Context context, RestService restService) {
    return new GradeHomePresenter(context, restService);
  }
}
