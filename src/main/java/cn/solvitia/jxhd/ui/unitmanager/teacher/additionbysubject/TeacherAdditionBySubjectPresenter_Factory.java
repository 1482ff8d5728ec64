/*
 * Builds TeacherAdditionBySubjectPresenter for Dagger. get takes a RestService from the stored
 * provider and passes it to newInstance, which calls the package-private constructor, so each get
 * returns a new presenter.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject;

import cn.solvitia.jxhd.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherAdditionBySubjectPresenter_Factory
    implements Factory<TeacherAdditionBySubjectPresenter> {
  private final Provider<RestService> restServiceProvider;

  public TeacherAdditionBySubjectPresenter_Factory(Provider<RestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public TeacherAdditionBySubjectPresenter get() {
    return newInstance(restServiceProvider.get());
  }

  public static TeacherAdditionBySubjectPresenter_Factory create(
      Provider<RestService> restServiceProvider) {
    return new TeacherAdditionBySubjectPresenter_Factory(restServiceProvider);
  }

  public static TeacherAdditionBySubjectPresenter newInstance(RestService restService) {
    return new TeacherAdditionBySubjectPresenter(restService);
  }
}
