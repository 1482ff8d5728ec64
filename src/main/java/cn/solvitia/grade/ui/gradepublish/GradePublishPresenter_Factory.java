/*
 * Dagger factory that builds a GradePublishPresenter from a RestService provider; get calls
 * newInstance, which uses the presenter's injected constructor.
 */
package cn.solvitia.grade.ui.gradepublish;

import cn.solvitia.grade.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GradePublishPresenter_Factory implements Factory<GradePublishPresenter> {
  private final Provider<RestService> restServiceProvider;

  public GradePublishPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public GradePublishPresenter get() {
    // A RestService is requested from the provider on every call, and each get returns a new
    // presenter.
    return newInstance(restServiceProvider.get());
  }

  public static GradePublishPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new GradePublishPresenter_Factory(restServiceProvider);
  }

  public static GradePublishPresenter newInstance(RestService restService) {
    return new GradePublishPresenter(restService);
  }
}
