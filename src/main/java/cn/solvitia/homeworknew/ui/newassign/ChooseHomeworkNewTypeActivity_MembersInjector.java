/*
 * Sets the activity's @ActivityContext context field from a Dagger Provider. On each call,
 * injectMembers gets a value from the provider and passes it to the static injectContext.
 * injectContext writes the package-visible field directly, which is why that field cannot be
 * private.
 */
package cn.solvitia.homeworknew.ui.newassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseHomeworkNewTypeActivity_MembersInjector
    implements MembersInjector<ChooseHomeworkNewTypeActivity> {
  private final Provider<Context> contextProvider;

  public ChooseHomeworkNewTypeActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ChooseHomeworkNewTypeActivity> create(
      Provider<Context> contextProvider) {
    return new ChooseHomeworkNewTypeActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ChooseHomeworkNewTypeActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Injects contextProvider into the ChooseHomeworkNewTypeActivity.context field.
   */
  @ActivityContext
  public static void injectContext(ChooseHomeworkNewTypeActivity instance, Context context) {
    instance.context = context;
  }
}
