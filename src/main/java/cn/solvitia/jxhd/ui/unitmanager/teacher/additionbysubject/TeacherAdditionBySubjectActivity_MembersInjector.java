/*
 * Fills the two injectable fields of an already created TeacherAdditionBySubjectActivity. create
 * wraps a Context provider and a presenter provider, and injectMembers takes one value from each
 * and passes it to the static setters, which assign the fields directly. Because it writes fields
 * rather than building the activity, it has to run after the activity object exists and before any
 * code reads its context or presenter.
 */
package cn.solvitia.jxhd.ui.unitmanager.teacher.additionbysubject;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeacherAdditionBySubjectActivity_MembersInjector
    implements MembersInjector<TeacherAdditionBySubjectActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<TeacherAdditionBySubjectPresenter>
      teacherAdditionBySubjectPresenterProvider;

  public TeacherAdditionBySubjectActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TeacherAdditionBySubjectPresenter> teacherAdditionBySubjectPresenterProvider) {
    this.contextProvider = contextProvider;
    this.teacherAdditionBySubjectPresenterProvider = teacherAdditionBySubjectPresenterProvider;
  }

  public static MembersInjector<TeacherAdditionBySubjectActivity> create(
      Provider<Context> contextProvider,
      Provider<TeacherAdditionBySubjectPresenter> teacherAdditionBySubjectPresenterProvider) {
    return new TeacherAdditionBySubjectActivity_MembersInjector(
        contextProvider, teacherAdditionBySubjectPresenterProvider);
  }

  @Override
  public void injectMembers(TeacherAdditionBySubjectActivity instance) {
    // The providers are asked again on every injectMembers call, so whether the activity receives
    // a shared or a fresh presenter depends on how each provider is bound.
    injectContext(instance, contextProvider.get());
    injectTeacherAdditionBySubjectPresenter(instance, teacherAdditionBySubjectPresenterProvider.get());
  }

  /**
   * The ActivityContext qualifier selects the Context bound under that qualifier for this field,
   * not just any Context.
   */
  @ActivityContext
  public static void injectContext(TeacherAdditionBySubjectActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectTeacherAdditionBySubjectPresenter(
      TeacherAdditionBySubjectActivity instance,
      TeacherAdditionBySubjectPresenter teacherAdditionBySubjectPresenter) {
    instance.teacherAdditionBySubjectPresenter = teacherAdditionBySubjectPresenter;
  }
}
