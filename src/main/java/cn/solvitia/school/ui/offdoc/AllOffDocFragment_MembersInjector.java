/*
 * Dagger members injector for the all-documents fragment: injectMembers takes one Context from its
 * provider and writes it into the fragment's context field.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class AllOffDocFragment_MembersInjector implements MembersInjector<AllOffDocFragment> {
  private final Provider<Context> contextProvider;

  public AllOffDocFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AllOffDocFragment> create(Provider<Context> contextProvider) {
    return new AllOffDocFragment_MembersInjector(contextProvider);
  }

  /**
   * The provider is asked on every call, so each injection may get a different Context depending
   * on how it is scoped.
   */
  @Override
  public void injectMembers(AllOffDocFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(AllOffDocFragment instance, Context context) {
    instance.context = context;
  }
}
