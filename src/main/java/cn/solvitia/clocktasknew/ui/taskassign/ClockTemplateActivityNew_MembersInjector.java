/*
 * Dagger members injector for ClockTemplateActivityNew: it holds one provider per injected field
 * and writes their values straight into the activity's package-visible fields. injectMembers asks
 * each provider for a fresh value on every call, context first and presenter second; the static
 * inject methods set a single field and can be used on their own.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTemplateActivityNew_MembersInjector implements MembersInjector<ClockTemplateActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTemplatePresenter> clockTemplatePresenterProvider;

  public ClockTemplateActivityNew_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockTemplatePresenter> clockTemplatePresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockTemplatePresenterProvider = clockTemplatePresenterProvider;
  }

  public static MembersInjector<ClockTemplateActivityNew> create(
      Provider<Context> contextProvider,
      Provider<ClockTemplatePresenter> clockTemplatePresenterProvider) {
    return new ClockTemplateActivityNew_MembersInjector(
        contextProvider, clockTemplatePresenterProvider);
  }

  @Override
  public void injectMembers(ClockTemplateActivityNew instance) {
    // Each call asks the providers again, so scoping of the returned objects is decided by the
    // providers, not here.
    injectContext(instance, contextProvider.get());
    injectClockTemplatePresenter(instance, clockTemplatePresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTemplateActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectClockTemplatePresenter(
      ClockTemplateActivityNew instance, ClockTemplatePresenter clockTemplatePresenter) {
    instance.clockTemplatePresenter = clockTemplatePresenter;
  }
}
