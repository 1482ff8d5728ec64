/*
 * Builds StudentsListPresenter instances for Dagger, taking the RestService from the injected
 * provider each time one is requested.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentsListPresenter_Factory implements Factory<StudentsListPresenter> {
  private final Provider<RestService> restServiceProvider;

  public StudentsListPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public StudentsListPresenter get() {
    // Every call asks the provider again and creates a new presenter, so no presenter is shared
    // between calls.
    return newInstance(restServiceProvider.get());
  }

  public static StudentsListPresenter_Factory create(Provider<RestService> restServiceProvider) {
    return new StudentsListPresenter_Factory(restServiceProvider);
  }

  /**
   * Lets callers build a presenter directly from a RestService they already hold.
   */
  public static StudentsListPresenter newInstance(RestService restService) {
    return new StudentsListPresenter(restService);
  }
}
