/*
 * Puts a TeacherSettingPresenter into a TeacherSettingActivity. injectMembers fetches a presenter
 * from the Dagger Provider and hands it to the static helper, which writes the package-private
 * field directly.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherSettingActivity_MembersInjector
    implements MembersInjector<TeacherSettingActivity> {
  private final Provider<TeacherSettingPresenter> teacherSettingPresenterProvider;

  public TeacherSettingActivity_MembersInjector(
      Provider<TeacherSettingPresenter> teacherSettingPresenterProvider) {
    this.teacherSettingPresenterProvider = teacherSettingPresenterProvider;
  }

  public static MembersInjector<TeacherSettingActivity> create(
      Provider<TeacherSettingPresenter> teacherSettingPresenterProvider) {
    return new TeacherSettingActivity_MembersInjector(teacherSettingPresenterProvider);
  }

  @Override
  public void injectMembers(TeacherSettingActivity instance) {
    // get() is called on every injection, so whether activities share one presenter depends on the
    // provider's scope.
    injectTeacherSettingPresenter(instance, teacherSettingPresenterProvider.get());
  }

  public static void injectTeacherSettingPresenter(TeacherSettingActivity instance,
      TeacherSettingPresenter teacherSettingPresenter) {
    instance.teacherSettingPresenter = teacherSettingPresenter;
  }
}
