/*
 * Fills the activity's Dagger-injected context field. injectMembers asks the provider for a value
 * on each call and hands it to the static injectContext, which assigns the package-visible field
 * directly. The activity runs this through its component in onCreate, before views are bound.
 */
package cn.solvitia.clocktasknew.ui.statis;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitClockStatisActivityNew_MembersInjector implements MembersInjector<UnitClockStatisActivityNew> {
  private final Provider<Context> contextProvider;

  public UnitClockStatisActivityNew_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UnitClockStatisActivityNew> create(
      Provider<Context> contextProvider) {
    return new UnitClockStatisActivityNew_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(UnitClockStatisActivityNew instance) {
    // contextProvider.get() is called per injection, so whatever scope the provider has decides
    // whether instances are shared.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(
      UnitClockStatisActivityNew instance, Context context) {
    instance.context = context;
  }
}
