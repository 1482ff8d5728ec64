/*
 * Sets the presenter field of a StudentInfoShowActivity. The provider given at construction is
 * kept. injectMembers asks it once per call and passes the result to the static inject method,
 * which only assigns the activity's field and can also be called directly.
 */
package cn.solvitia.jxhd.ui.unitmanager.classmember.student;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentInfoShowActivity_MembersInjector implements MembersInjector<StudentInfoShowActivity> {
  private final Provider<StudentInfoShowPresenter> studentInfoShowPresenterProvider;

  public StudentInfoShowActivity_MembersInjector(Provider<StudentInfoShowPresenter> studentInfoShowPresenterProvider) {  
    this.studentInfoShowPresenterProvider = studentInfoShowPresenterProvider;
  }

  public static MembersInjector<StudentInfoShowActivity> create(Provider<StudentInfoShowPresenter> studentInfoShowPresenterProvider) {  
      return new StudentInfoShowActivity_MembersInjector(studentInfoShowPresenterProvider);
  }

  @Override
  public void injectMembers(StudentInfoShowActivity instance) {  
    // Each call asks the provider again. Repeating injection on the same activity replaces its
    // presenter with the provider's next value.
    injectStudentInfoShowPresenter(instance, studentInfoShowPresenterProvider.get());
  }

  public static void injectStudentInfoShowPresenter(StudentInfoShowActivity instance, StudentInfoShowPresenter studentInfoShowPresenter) {  
    instance.studentInfoShowPresenter = studentInfoShowPresenter;
  }
}
