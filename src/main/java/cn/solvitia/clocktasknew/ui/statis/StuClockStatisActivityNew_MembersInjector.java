/*
 * Sets the statistics activity's context field from a Dagger provider. injectMembers takes one
 * context from the provider per call and passes it to the static injectContext, which can also
 * assign a given context directly.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuClockStatisActivityNew_MembersInjector implements MembersInjector<StuClockStatisActivityNew> {
  private final Provider<Context> contextProvider;

  public StuClockStatisActivityNew_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<StuClockStatisActivityNew> create(
      Provider<Context> contextProvider) {
    return new StuClockStatisActivityNew_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(StuClockStatisActivityNew instance) {
    // A new get happens on every injection, so the provider's scope decides which context instance
    // is used.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(StuClockStatisActivityNew instance, Context context) {
    instance.context = context;
  }
}
