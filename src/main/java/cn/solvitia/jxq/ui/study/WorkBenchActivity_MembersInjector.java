/*
 * Injects the context and the presenter into a WorkBenchActivity from two Dagger providers.
 * injectMembers takes one value from each provider per call and writes it straight into the
 * activity's fields, which therefore cannot be private.
 */
package cn.solvitia.jxq.ui.study;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkBenchActivity_MembersInjector implements MembersInjector<WorkBenchActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkBenchPresenter> workBenchPresenterProvider;

  public WorkBenchActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<WorkBenchPresenter> workBenchPresenterProvider) {
    this.contextProvider = contextProvider;
    this.workBenchPresenterProvider = workBenchPresenterProvider;
  }

  public static MembersInjector<WorkBenchActivity> create(
      Provider<Context> contextProvider,
      Provider<WorkBenchPresenter> workBenchPresenterProvider) {
    return new WorkBenchActivity_MembersInjector(contextProvider, workBenchPresenterProvider);
  }

  /**
   * Called from onCreate through getActivityComponent().inject, before ButterKnife binding and
   * before the presenter attaches the view.
   */
  @Override
  public void injectMembers(WorkBenchActivity instance) {
    injectContext(instance, contextProvider.get());
    injectWorkBenchPresenter(instance, workBenchPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(WorkBenchActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectWorkBenchPresenter(WorkBenchActivity instance,
      WorkBenchPresenter workBenchPresenter) {
    instance.workBenchPresenter = workBenchPresenter;
  }
}
