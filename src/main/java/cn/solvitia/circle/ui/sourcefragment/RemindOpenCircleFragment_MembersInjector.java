/*
 * Fills the fragment's @ActivityContext context field from a supplied provider whenever the
 * activity component injects the fragment.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindOpenCircleFragment_MembersInjector implements MembersInjector<RemindOpenCircleFragment> {
  private final Provider<Context> contextProvider;

  public RemindOpenCircleFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RemindOpenCircleFragment> create(Provider<Context> contextProvider) {
    return new RemindOpenCircleFragment_MembersInjector(contextProvider);}

  @Override
  public void injectMembers(RemindOpenCircleFragment instance) {
    // Takes a value from the provider on every injection and writes it straight into the
    // fragment's package-visible field.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(RemindOpenCircleFragment instance, Context context) {
    instance.context = context;
  }
}
