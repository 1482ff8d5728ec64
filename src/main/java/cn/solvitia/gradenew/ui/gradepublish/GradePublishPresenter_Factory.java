/*
 * Creates GradePublishPresenter instances for Dagger. get builds a new presenter on every call,
 * using a RestService taken from the provider. newInstance builds one directly from a given
 * RestService, without a provider.
 */
package cn.solvitia.gradenew.ui.gradepublish;

import cn.solvitia.gradenew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GradePublishPresenter_Factory implements Factory<GradePublishPresenter> {
  private final Provider<RestService> restServiceProvider;

  public GradePublishPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public GradePublishPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static GradePublishPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new GradePublishPresenter_Factory(restServiceProvider);
  }

  public static GradePublishPresenter newInstance(RestService restService) {
    return new GradePublishPresenter(restService);
  }
}
