/*
 * Sets the presenter field of a StudentInfoAddAndEditActivity. The provider passed at construction
 * is kept. Each injectMembers call asks it once and hands the result to the static inject method,
 * which only assigns the activity's field.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentInfoAddAndEditActivity_MembersInjector implements MembersInjector<StudentInfoAddAndEditActivity> {
  private final Provider<StudentInfoAddAndEditPresenter> studentInfoAddAndEditPresenterProvider;

  public StudentInfoAddAndEditActivity_MembersInjector(Provider<StudentInfoAddAndEditPresenter> studentInfoAddAndEditPresenterProvider) {  
    this.studentInfoAddAndEditPresenterProvider = studentInfoAddAndEditPresenterProvider;
  }

  public static MembersInjector<StudentInfoAddAndEditActivity> create(Provider<StudentInfoAddAndEditPresenter> studentInfoAddAndEditPresenterProvider) {  
      return new StudentInfoAddAndEditActivity_MembersInjector(studentInfoAddAndEditPresenterProvider);
  }

  @Override
  public void injectMembers(StudentInfoAddAndEditActivity instance) {  
    // Every injectMembers call asks the provider again. Injecting the same activity twice
    // therefore replaces its presenter with whatever the provider returns the second time.
    injectStudentInfoAddAndEditPresenter(instance, studentInfoAddAndEditPresenterProvider.get());
  }

  public static void injectStudentInfoAddAndEditPresenter(StudentInfoAddAndEditActivity instance, StudentInfoAddAndEditPresenter studentInfoAddAndEditPresenter) {  
    // The field is assigned directly, so it must be accessible from this package.
    instance.studentInfoAddAndEditPresenter = studentInfoAddAndEditPresenter;
  }
}
