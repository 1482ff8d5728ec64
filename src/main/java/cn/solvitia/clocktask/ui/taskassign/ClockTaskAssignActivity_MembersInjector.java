/*
 * Injects ClockTaskAssignActivity's fields. injectMembers takes a Context and a
 * ClockTaskAssignPresenter from their providers and writes them straight into the activity's
 * context and presenter fields, context first. The static inject methods set one field each, and
 * @ActivityContext marks which Context binding fills the context field.
 */
package cn.solvitia.clocktask.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskAssignActivity_MembersInjector implements MembersInjector<ClockTaskAssignActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTaskAssignPresenter> presenterProvider;

  public ClockTaskAssignActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockTaskAssignPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ClockTaskAssignActivity> create(
      Provider<Context> contextProvider,
      Provider<ClockTaskAssignPresenter> presenterProvider) {
    return new ClockTaskAssignActivity_MembersInjector(contextProvider, presenterProvider);
  }

  /**
   * The providers are asked afresh on each call; whether the same instances come back depends on
   * their bindings.
   */
  @Override
  public void injectMembers(ClockTaskAssignActivity instance) {
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTaskAssignActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(ClockTaskAssignActivity instance,
      ClockTaskAssignPresenter presenter) {
    instance.presenter = presenter;
  }
}
