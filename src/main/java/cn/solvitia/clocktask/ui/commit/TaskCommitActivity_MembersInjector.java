/*
 * Sets the activity's context and presenter fields from two providers. The constructor and create
 * only store the providers, so nothing is resolved before injectMembers. injectMembers takes one
 * value from each provider per call and assigns it through the static helpers, which can also be
 * called on their own. Direct assignment needs both fields to be package-visible.
 */
package cn.solvitia.clocktask.ui.commit;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskCommitActivity_MembersInjector implements MembersInjector<TaskCommitActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<TaskCommitPresenter> taskCommitPresenterProvider;

  public TaskCommitActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TaskCommitPresenter> taskCommitPresenterProvider) {
    this.contextProvider = contextProvider;
    this.taskCommitPresenterProvider = taskCommitPresenterProvider;
  }

  public static MembersInjector<TaskCommitActivity> create(
      Provider<Context> contextProvider,
      Provider<TaskCommitPresenter> taskCommitPresenterProvider) {
    return new TaskCommitActivity_MembersInjector(contextProvider, taskCommitPresenterProvider);
  }

  @Override
  public void injectMembers(TaskCommitActivity instance) {
    // The context is assigned before the presenter. Whether each get returns a shared or a new
    // object depends on the provider's scope.
    injectContext(instance, contextProvider.get());
    injectTaskCommitPresenter(instance, taskCommitPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(TaskCommitActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectTaskCommitPresenter(TaskCommitActivity instance,
      TaskCommitPresenter taskCommitPresenter) {
    instance.taskCommitPresenter = taskCommitPresenter;
  }
}
