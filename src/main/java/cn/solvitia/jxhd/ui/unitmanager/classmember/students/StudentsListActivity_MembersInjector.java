/*
 * Sets the activity's presenter field from a provider; injectMembers takes one instance per call
 * and assigns it through the static helper. This must happen before onCreate calls attachView on
 * that field.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentsListActivity_MembersInjector implements MembersInjector<StudentsListActivity> {
  private final Provider<StudentsListPresenter> studentsListPresenterProvider;

  public StudentsListActivity_MembersInjector(Provider<StudentsListPresenter> studentsListPresenterProvider) {
    this.studentsListPresenterProvider = studentsListPresenterProvider;
  }

  public static MembersInjector<StudentsListActivity> create(Provider<StudentsListPresenter> studentsListPresenterProvider) {
    return new StudentsListActivity_MembersInjector(studentsListPresenterProvider);
  }

  @Override
  public void injectMembers(StudentsListActivity instance) {
    // Asks the provider on every call, so whether the presenter is shared depends on the provider.
    injectStudentsListPresenter(instance, studentsListPresenterProvider.get());
  }

  public static void injectStudentsListPresenter(StudentsListActivity instance,
      StudentsListPresenter studentsListPresenter) {
    instance.studentsListPresenter = studentsListPresenter;
  }
}
