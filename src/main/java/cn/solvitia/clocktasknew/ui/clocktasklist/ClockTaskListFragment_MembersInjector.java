/*
 * Fills a fragment's presenter and activity context from two providers. injectMembers asks each
 * provider once, while the static setters let either field be written directly.
 */
package cn.solvitia.clocktasknew.ui.clocktasklist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskListFragment_MembersInjector implements MembersInjector<ClockTaskListFragment> {
  private final Provider<ClockTaskListPresenter> clockTaskListPresenterProvider;

  private final Provider<Context> contextProvider;

  public ClockTaskListFragment_MembersInjector(
      Provider<ClockTaskListPresenter> clockTaskListPresenterProvider, Provider<Context> contextProvider) {
    this.clockTaskListPresenterProvider = clockTaskListPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClockTaskListFragment> create(
      Provider<ClockTaskListPresenter> clockTaskListPresenterProvider, Provider<Context> contextProvider) {
    return new ClockTaskListFragment_MembersInjector(clockTaskListPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(ClockTaskListFragment instance) {
    // The presenter is set before the context, and each provider is asked once for each injected
    // instance.
    injectClockTaskListPresenter(instance, clockTaskListPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectClockTaskListPresenter(ClockTaskListFragment instance, ClockTaskListPresenter clockTaskListPresenter) {
    // Writes the field directly, so it must be reachable from this package and cannot be private.
    instance.clockTaskListPresenter = clockTaskListPresenter;
  }

  @ActivityContext
  public static void injectContext(ClockTaskListFragment instance, Context context) {
    // Sets the field that onCreateView, the toasts and the logs later read as the activity
    // context.
    instance.context = context;
  }
}
