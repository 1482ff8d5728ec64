/*
 * Fills the activity's context and presenter fields from two Providers, taking one value from each
 * on every injectMembers call. The static helpers write straight into the fields, so the activity
 * must keep them visible within this package. Injection has to finish before onCreate uses either
 * field.
 */
package cn.solvitia.clocktasknew.ui.detail.clockpersonlist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockPersonListParentActivityNew_MembersInjector implements MembersInjector<ClockPersonListParentActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockPersonListPresenter> clockPersonListPresenterProvider;

  /**
   * The Providers are stored rather than their values, so each injection asks them again.
   */
  public ClockPersonListParentActivityNew_MembersInjector(Provider<Context> contextProvider, Provider<ClockPersonListPresenter> clockPersonListPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockPersonListPresenterProvider = clockPersonListPresenterProvider;
  }

  public static MembersInjector<ClockPersonListParentActivityNew> create(Provider<Context> contextProvider, Provider<ClockPersonListPresenter> clockPersonListPresenterProvider) {
    return new ClockPersonListParentActivityNew_MembersInjector(contextProvider, clockPersonListPresenterProvider);
  }

  @Override
  public void injectMembers(ClockPersonListParentActivityNew instance) {
    // The context is injected before the presenter; each value comes from its own Provider.
    injectContext(instance, contextProvider.get());
    injectClockPersonListPresenter(instance, clockPersonListPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockPersonListParentActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectClockPersonListPresenter(ClockPersonListParentActivityNew instance, ClockPersonListPresenter clockPersonListPresenter) {
    instance.clockPersonListPresenter = clockPersonListPresenter;
  }
}
