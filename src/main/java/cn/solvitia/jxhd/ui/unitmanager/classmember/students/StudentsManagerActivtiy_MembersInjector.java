/*
 * Sets the Dagger-provided presenter on a StudentsManagerActivtiy. The constructor and create only
 * store the provider, and injectMembers takes one presenter from it per call and hands it to the
 * static injector. That injector assigns the package-visible field directly, which is why the
 * field cannot be private.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.students;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentsManagerActivtiy_MembersInjector implements MembersInjector<StudentsManagerActivtiy> {
  private final Provider<StudentsManagerPresenter> studentsManagerPresenterProvider;

  public StudentsManagerActivtiy_MembersInjector(
      Provider<StudentsManagerPresenter> studentsManagerPresenterProvider) {
    this.studentsManagerPresenterProvider = studentsManagerPresenterProvider;
  }

  public static MembersInjector<StudentsManagerActivtiy> create(
      Provider<StudentsManagerPresenter> studentsManagerPresenterProvider) {
    return new StudentsManagerActivtiy_MembersInjector(studentsManagerPresenterProvider);
  }

  @Override
  public void injectMembers(StudentsManagerActivtiy instance) {
    // Each injection calls get() once; whether that yields a new or a shared presenter depends on
    // the provider's scope.
    injectStudentsManagerPresenter(instance, studentsManagerPresenterProvider.get());
  }

  public static void injectStudentsManagerPresenter(StudentsManagerActivtiy instance,
      StudentsManagerPresenter studentsManagerPresenter) {
    instance.studentsManagerPresenter = studentsManagerPresenter;
  }
}
