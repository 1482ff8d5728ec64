/*
 * Dagger factory that builds SchoolHomepagePresenter from a RestService provider. create() wraps
 * the provider. get() asks the provider for a RestService on each call and passes it to
 * newInstance, so every get() returns a new presenter.
 */
package cn.solvitia.school.ui.homepage;

import cn.solvitia.school.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SchoolHomepagePresenter_Factory implements Factory<SchoolHomepagePresenter> {
  private final Provider<RestService> restServiceProvider;

  public SchoolHomepagePresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public SchoolHomepagePresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static SchoolHomepagePresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new SchoolHomepagePresenter_Factory(restServiceProvider);
  }

  public static SchoolHomepagePresenter newInstance(RestService restService) {
    return new SchoolHomepagePresenter(restService);
  }
}
