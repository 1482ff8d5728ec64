/*
 * Sets the activity's @ActivityContext Context field from a Dagger Provider. injectMembers fetches
 * one value from the provider per call and hands it to the static injectContext, which can also be
 * called directly with any Context.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockResultListActivityNew_MembersInjector
    implements MembersInjector<ClockResultListActivityNew> {
  private final Provider<Context> contextProvider;

  public ClockResultListActivityNew_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClockResultListActivityNew> create(
      Provider<Context> contextProvider) {
    return new ClockResultListActivityNew_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ClockResultListActivityNew instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockResultListActivityNew instance, Context context) {
    // Overwrites any value the field held before.
    instance.context = context;
  }
}
