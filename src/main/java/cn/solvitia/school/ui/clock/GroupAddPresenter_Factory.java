/*
 * Dagger factory that builds GroupAddPresenter from a Context provider and a RestService provider.
 * get resolves both providers on each call and hands the results to newInstance, so it returns a
 * new presenter every time.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GroupAddPresenter_Factory implements Factory<GroupAddPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public GroupAddPresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    this.contextProvider = contextProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public GroupAddPresenter get() {
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static GroupAddPresenter_Factory create(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {
    return new GroupAddPresenter_Factory(contextProvider, restServiceProvider);
  }

  /**
   * Calls the constructor directly, so a presenter can be built without any providers.
   */
  public static GroupAddPresenter newInstance(Context context, RestService restService) {
    return new GroupAddPresenter(context, restService);
  }
}
