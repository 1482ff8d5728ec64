/*
 * Builds StudentInfoShowPresenter instances for the injector. get pulls a RestService from the
 * stored provider and returns a new presenter. create and newInstance let callers build the
 * factory or the presenter directly.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentInfoShowPresenter_Factory implements Factory<StudentInfoShowPresenter> {
  private final Provider<RestService> restServiceProvider;

  public StudentInfoShowPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public StudentInfoShowPresenter get() {
    // Nothing is cached, so two get calls yield two presenters, each with its own subscriptions.
    return newInstance(restServiceProvider.get());
  }

  public static StudentInfoShowPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new StudentInfoShowPresenter_Factory(restServiceProvider);
  }

  /** Proxies {@link StudentInfoShowPresenter#StudentInfoShowPresenter(RestService)}. */
  public static StudentInfoShowPresenter newInstance(RestService restService) {
    return new StudentInfoShowPresenter(restService);
  }
}
