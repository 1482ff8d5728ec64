/*
 * Fills the context and gradeHomePresenter fields of a GradeNewHomeActivity from two providers.
 * injectMembers fetches one value from each provider and writes it by direct field assignment.
 * Those fields therefore cannot be private, and they hold nothing until this runs.
 */
package cn.solvitia.gradenew.ui.gradehome;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GradeNewHomeActivity_MembersInjector implements MembersInjector<GradeNewHomeActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<GradeHomePresenter> gradeHomePresenterProvider;

  public GradeNewHomeActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<GradeHomePresenter> gradeHomePresenterProvider) {
    this.contextProvider = contextProvider;
    this.gradeHomePresenterProvider = gradeHomePresenterProvider;
  }

  public static MembersInjector<GradeNewHomeActivity> create(Provider<Context> contextProvider,
      Provider<GradeHomePresenter> gradeHomePresenterProvider) {
    return new GradeNewHomeActivity_MembersInjector(contextProvider, gradeHomePresenterProvider);
  }

  @Override
  public void injectMembers(GradeNewHomeActivity instance) {
    // The context is written before the presenter, and each provider get() may return a new object
    // depending on its scope.
    injectContext(instance, contextProvider.get());
    injectGradeHomePresenter(instance, gradeHomePresenterProvider.get());
  }

  /**
   * Carries the ActivityContext qualifier of the field it fills.
   */
  @ActivityContext
  public static void injectContext(GradeNewHomeActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectGradeHomePresenter(GradeNewHomeActivity instance,
      GradeHomePresenter gradeHomePresenter) {
    instance.gradeHomePresenter = gradeHomePresenter;
  }
}
