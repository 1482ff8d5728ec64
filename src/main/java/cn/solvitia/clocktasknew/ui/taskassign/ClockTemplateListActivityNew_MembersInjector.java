/*
 * Dagger members injector for ClockTemplateListActivityNew: it keeps a context provider and a
 * presenter provider and, in injectMembers, writes a fresh value from each into the activity's
 * fields, context first and presenter second. The static inject methods set one field each and are
 * what injectMembers delegates to.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTemplateListActivityNew_MembersInjector
    implements MembersInjector<ClockTemplateListActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTemplateListPresenter> clockTemplateListPresenterProvider;

  public ClockTemplateListActivityNew_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ClockTemplateListPresenter> clockTemplateListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockTemplateListPresenterProvider = clockTemplateListPresenterProvider;
  }

  public static MembersInjector<ClockTemplateListActivityNew> create(
      Provider<Context> contextProvider,
      Provider<ClockTemplateListPresenter> clockTemplateListPresenterProvider) {
    return new ClockTemplateListActivityNew_MembersInjector(
        contextProvider, clockTemplateListPresenterProvider);
  }

  @Override
  public void injectMembers(ClockTemplateListActivityNew instance) {
    injectContext(instance, contextProvider.get());
    // The presenter field is public in the activity, while the context field is package-visible;
    // both are set directly.
    injectClockTemplateListPresenter(instance, clockTemplateListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTemplateListActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectClockTemplateListPresenter(
      ClockTemplateListActivityNew instance,
      ClockTemplateListPresenter clockTemplateListPresenter) {
    instance.clockTemplateListPresenter = clockTemplateListPresenter;
  }
}
