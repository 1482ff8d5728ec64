/*
 * Fills a NewHomeworkNewAssignActivity. injectMembers takes a Context and a
 * NewHomeworkAssignPresenter from the two providers and writes them into the activity's
 * package-private fields. The activity runs injection in onCreate before it calls
 * presenter.attachView, so the presenter field is set by then.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewHomeworkNewAssignActivity_MembersInjector implements MembersInjector<NewHomeworkNewAssignActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<NewHomeworkAssignPresenter> presenterProvider;

  public NewHomeworkNewAssignActivity_MembersInjector(Provider<Context> contextProvider, Provider<NewHomeworkAssignPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewHomeworkNewAssignActivity> create(Provider<Context> contextProvider, Provider<NewHomeworkAssignPresenter> presenterProvider) {
    return new NewHomeworkNewAssignActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(NewHomeworkNewAssignActivity instance) {
    injectContext(instance, contextProvider.get());
    // The two assignments are independent of each other, so their order does not change the
    // result.
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(NewHomeworkNewAssignActivity instance, Context context) {
    instance.context = context;
  }

  /**
   * A plain field write with no null check.
   */
  public static void injectPresenter(NewHomeworkNewAssignActivity instance, NewHomeworkAssignPresenter presenter) {
    instance.presenter = presenter;
  }
}
