/*
 * Dagger members injector for GradeHomeActivity. It holds providers for a Context and a
 * GradeHomePresenter, and injectMembers takes one value from each and writes it directly into the
 * activity's fields. The static inject methods perform the same single assignments and can be
 * called without an injector instance. Because the writes are direct, the target fields cannot be
 * private.
 */
package cn.solvitia.grade.ui.gradehome;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GradeHomeActivity_MembersInjector
    implements MembersInjector<GradeHomeActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<GradeHomePresenter> gradeHomePresenterProvider;

  public GradeHomeActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<GradeHomePresenter> gradeHomePresenterProvider) {
    this.contextProvider = contextProvider;
    this.gradeHomePresenterProvider = gradeHomePresenterProvider;
  }

  public static MembersInjector<GradeHomeActivity> create(
      Provider<Context> contextProvider,
      Provider<GradeHomePresenter> gradeHomePresenterProvider) {
    return new GradeHomeActivity_MembersInjector(contextProvider, gradeHomePresenterProvider);
  }

  @Override
  public void injectMembers(GradeHomeActivity instance) {
    // The context is assigned before the presenter; each call asks the providers afresh, so
    // whether the same presenter comes back depends on the provider.
    injectContext(instance, contextProvider.get());
    injectGradeHomePresenter(instance, gradeHomePresenterProvider.get());
  }

  /**
   * The qualifier marks the Context assigned here as the activity-context binding.
   */
  @ActivityContext
  public static void injectContext(GradeHomeActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectGradeHomePresenter(
      GradeHomeActivity instance, GradeHomePresenter gradeHomePresenter) {
    instance.gradeHomePresenter = gradeHomePresenter;
  }
}
