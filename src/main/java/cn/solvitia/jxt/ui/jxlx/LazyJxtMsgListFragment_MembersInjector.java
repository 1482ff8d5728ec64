/*
 * Fills LazyJxtMsgListFragment's context field. injectMembers asks the provider given to the
 * constructor or create for a Context, and injectContext writes it straight into the fragment. The
 * provider is asked again on each injectMembers call, so the provider decides whether the same
 * Context comes back.
 */
package cn.solvitia.jxt.ui.jxlx;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyJxtMsgListFragment_MembersInjector implements MembersInjector<LazyJxtMsgListFragment> {
  private final Provider<Context> contextProvider;

  public LazyJxtMsgListFragment_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<LazyJxtMsgListFragment> create(Provider<Context> contextProvider) {
    return new LazyJxtMsgListFragment_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(LazyJxtMsgListFragment instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(LazyJxtMsgListFragment instance, Context context) {
    instance.context = context;
  }
}
