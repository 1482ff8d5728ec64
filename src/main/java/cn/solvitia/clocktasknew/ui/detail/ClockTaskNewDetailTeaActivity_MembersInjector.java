/*
 * Supplies the teacher detail activity with its context and its presenter. Both providers are
 * stored when the injector is built, either through the constructor or through create. Each
 * injectMembers call takes one value from each provider and hands it to a static setter that
 * writes the matching activity field. The static setters can also be used directly to assign any
 * value.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskNewDetailTeaActivity_MembersInjector implements MembersInjector<ClockTaskNewDetailTeaActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTaskDetailTeaPresenter> clockTaskDetailTeaPresenterProvider;

  public ClockTaskNewDetailTeaActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockTaskDetailTeaPresenter> clockTaskDetailTeaPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockTaskDetailTeaPresenterProvider = clockTaskDetailTeaPresenterProvider;
  }

  public static MembersInjector<ClockTaskNewDetailTeaActivity> create(
      Provider<Context> contextProvider,
      Provider<ClockTaskDetailTeaPresenter> clockTaskDetailTeaPresenterProvider) {
    return new ClockTaskNewDetailTeaActivity_MembersInjector(contextProvider, clockTaskDetailTeaPresenterProvider);
  }

  @Override
  public void injectMembers(ClockTaskNewDetailTeaActivity instance) {
    // The context goes in before the presenter, and each provider's get runs on every injection,
    // so a repeated injection fetches both values again.
    injectContext(instance, contextProvider.get());
    injectClockTaskDetailTeaPresenter(instance, clockTaskDetailTeaPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTaskNewDetailTeaActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectClockTaskDetailTeaPresenter(
      ClockTaskNewDetailTeaActivity instance,
      ClockTaskDetailTeaPresenter clockTaskDetailTeaPresenter) {
    instance.clockTaskDetailTeaPresenter = clockTaskDetailTeaPresenter;
  }
}
