/*
 * Sets the activity-context field of ClockTaskNewListParentActivity from a Dagger provider.
 * injectMembers fetches a value from the provider on each call and writes it through the static
 * injectContext, which can also be called directly with any Context.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskNewListParentActivity_MembersInjector implements MembersInjector<ClockTaskNewListParentActivity> {
  /**
   * Supplies the Context written into the activity's context field.
   */
  private final Provider<Context> contextProvider;

  public ClockTaskNewListParentActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClockTaskNewListParentActivity> create(Provider<Context> contextProvider) {
    return new ClockTaskNewListParentActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ClockTaskNewListParentActivity instance) {
    // Calls get on every injection, so each instance gets whatever the provider returns at that
    // moment.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTaskNewListParentActivity instance, Context context) {
    instance.context = context;
  }
}
