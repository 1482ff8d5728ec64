/*
 * Sets the activity-scoped Context on a NotLoginOrWebAccountFragment. injectMembers takes one
 * value from the Dagger provider and writes it into the fragment's context field through the
 * static injectContext, which callers may also use alone.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotLoginOrWebAccountFragment_MembersInjector implements MembersInjector<NotLoginOrWebAccountFragment> {
  private final Provider<Context> contextProvider;

  public NotLoginOrWebAccountFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NotLoginOrWebAccountFragment> create(
      Provider<Context> contextProvider) {
    return new NotLoginOrWebAccountFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NotLoginOrWebAccountFragment instance) {
    // A new value is fetched from the provider on every call.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(NotLoginOrWebAccountFragment instance, Context context) {
    instance.context = context;
  }
}
