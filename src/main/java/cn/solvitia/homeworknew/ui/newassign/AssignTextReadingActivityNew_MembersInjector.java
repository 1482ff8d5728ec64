/*
 * Fills an AssignTextReadingActivityNew. injectMembers takes one Context from the provider and
 * writes it into the activity's package-private context field. The static injectContext performs
 * the same single assignment.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignTextReadingActivityNew_MembersInjector implements MembersInjector<AssignTextReadingActivityNew> {
  private final Provider<Context> contextProvider;

  public AssignTextReadingActivityNew_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AssignTextReadingActivityNew> create(Provider<Context> contextProvider) {
    return new AssignTextReadingActivityNew_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AssignTextReadingActivityNew instance) {
    // The Context is fetched from the provider when injection runs, not when this injector is
    // built.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(AssignTextReadingActivityNew instance, Context context) {
    instance.context = context;
  }
}
