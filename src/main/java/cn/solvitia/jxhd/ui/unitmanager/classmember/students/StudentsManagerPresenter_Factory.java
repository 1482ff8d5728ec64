/*
 * Supplies StudentsManagerPresenter instances for Dagger. get takes a RestService from the
 * provider and builds a new presenter on every call. create wraps a provider in a factory, and
 * newInstance builds a presenter from a RestService directly.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StudentsManagerPresenter_Factory implements Factory<StudentsManagerPresenter> {
  private final Provider<RestService> restServiceProvider;

  public StudentsManagerPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public StudentsManagerPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static StudentsManagerPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new StudentsManagerPresenter_Factory(restServiceProvider);
  }

  public static StudentsManagerPresenter newInstance(RestService restService) {
    return new StudentsManagerPresenter(restService);
  }
}
