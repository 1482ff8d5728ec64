/*
 * Dagger factory for ClassNameChangePresenter. Each get() takes a RestService from the provider
 * and calls the package-private constructor through newInstance, so every call builds a new
 * presenter.
 */
package cn.solvitia.jxhd.ui.unitmanager.classnamechange;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClassNameChangePresenter_Factory implements Factory<ClassNameChangePresenter> {
  private final Provider<RestService> restServiceProvider;

  public ClassNameChangePresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClassNameChangePresenter get() {
    // The provider is asked for a RestService on every get(), not once at construction.
    return newInstance(restServiceProvider.get());
  }

  public static ClassNameChangePresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new ClassNameChangePresenter_Factory(restServiceProvider);
  }

  public static ClassNameChangePresenter newInstance(RestService restService) {
    return new ClassNameChangePresenter(restService);
  }
}
