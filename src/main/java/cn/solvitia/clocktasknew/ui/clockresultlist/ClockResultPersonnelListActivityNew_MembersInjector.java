/*
 * Dagger member injector that fills the activity's two @Inject fields from providers given at
 * creation. injectMembers asks each provider for a value at call time and writes it straight into
 * the field, which is why those fields cannot be private; the static helpers let one field be set
 * alone.
 */
package cn.solvitia.clocktasknew.ui.clockresultlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockResultPersonnelListActivityNew_MembersInjector implements MembersInjector<ClockResultPersonnelListActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockResultPersonnelListPresenter> clockResultPersonnelListPresenterProvider;

  public ClockResultPersonnelListActivityNew_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ClockResultPersonnelListPresenter> clockResultPersonnelListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockResultPersonnelListPresenterProvider = clockResultPersonnelListPresenterProvider;
  }

  public static MembersInjector<ClockResultPersonnelListActivityNew> create(
      Provider<Context> contextProvider,
      Provider<ClockResultPersonnelListPresenter> clockResultPersonnelListPresenterProvider) {
    return new ClockResultPersonnelListActivityNew_MembersInjector(contextProvider, clockResultPersonnelListPresenterProvider);
  }

  @Override
  public void injectMembers(ClockResultPersonnelListActivityNew instance) {
    // Context is set before the presenter, but neither setter reads the other field, so this order
    // carries no dependency.
    injectContext(instance, contextProvider.get());
    injectClockResultPersonnelListPresenter(instance, clockResultPersonnelListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockResultPersonnelListActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectClockResultPersonnelListPresenter(
      ClockResultPersonnelListActivityNew instance,
      ClockResultPersonnelListPresenter clockResultPersonnelListPresenter) {
    instance.clockResultPersonnelListPresenter = clockResultPersonnelListPresenter;
  }
}
