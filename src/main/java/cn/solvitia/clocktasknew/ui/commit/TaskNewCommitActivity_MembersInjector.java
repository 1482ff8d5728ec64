/*
 * Fills TaskNewCommitActivity's injected fields. injectMembers resolves one Context and one
 * TaskCommitPresenter from their providers and assigns them directly to the activity. Because
 * these static methods write the fields directly, both fields must stay non-private.
 */
package cn.solvitia.clocktasknew.ui.commit;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskNewCommitActivity_MembersInjector
    implements MembersInjector<TaskNewCommitActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<TaskCommitPresenter> taskCommitPresenterProvider;

  public TaskNewCommitActivity_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TaskCommitPresenter> taskCommitPresenterProvider) {
    this.contextProvider = contextProvider;
    this.taskCommitPresenterProvider = taskCommitPresenterProvider;
  }

  public static MembersInjector<TaskNewCommitActivity> create(
      Provider<Context> contextProvider,
      Provider<TaskCommitPresenter> taskCommitPresenterProvider) {
    return new TaskNewCommitActivity_MembersInjector(
        contextProvider, taskCommitPresenterProvider);
  }

  @Override
  public void injectMembers(TaskNewCommitActivity instance) {
    // Each call resolves values from the providers anew, so whether the presenter is shared
    // depends on how its provider is scoped.
    injectContext(instance, contextProvider.get());
    injectTaskCommitPresenter(instance, taskCommitPresenterProvider.get());
  }

  /**
   * Carries the same ActivityContext qualifier as the activity's context field.
   */
  @ActivityContext
  public static void injectContext(TaskNewCommitActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectTaskCommitPresenter(
      TaskNewCommitActivity instance, TaskCommitPresenter taskCommitPresenter) {
    instance.taskCommitPresenter = taskCommitPresenter;
  }
}
