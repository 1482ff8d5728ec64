/*
 * Dagger MembersInjector for MyOffDocFragment that fills its context field. create wraps a
 * Provider of Context, and each injectMembers call takes one value from that provider. The static
 * injectContext then assigns it straight into the package-visible field.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the context provider, since context is the fragment's sole injected member.
 */
public final class MyOffDocFragment_MembersInjector implements MembersInjector<MyOffDocFragment> {
  private final Provider<Context> contextProvider;

  public MyOffDocFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MyOffDocFragment> create(Provider<Context> contextProvider) {
    return new MyOffDocFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MyOffDocFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(MyOffDocFragment instance, Context context) {
    instance.context = context;
  }
}
