/*
 * Fills the fragment's presenter and context fields from two Dagger providers. injectMembers calls
 * get on each provider for every injection and stores the results by assigning the fragment's
 * package-private fields directly from this package. The activity component reaches this when
 * onCreateView calls its inject method.
 */
package cn.solvitia.clocktask.ui.clocktasklist;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskListFragment_MembersInjector implements MembersInjector<ClockTaskListFragment> {
  private final Provider<ClockTaskListPresenter> clockTaskListPresenterProvider;

  private final Provider<Context> contextProvider;

  public ClockTaskListFragment_MembersInjector(
      Provider<ClockTaskListPresenter> clockTaskListPresenterProvider,
      Provider<Context> contextProvider) {
    this.clockTaskListPresenterProvider = clockTaskListPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClockTaskListFragment> create(
      Provider<ClockTaskListPresenter> clockTaskListPresenterProvider,
      Provider<Context> contextProvider) {
    return new ClockTaskListFragment_MembersInjector(
        clockTaskListPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(ClockTaskListFragment instance) {
    // The presenter is set before the context, and both are in place before onCreateView attaches
    // the presenter.
    injectClockTaskListPresenter(instance, clockTaskListPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectClockTaskListPresenter(
      ClockTaskListFragment instance, ClockTaskListPresenter clockTaskListPresenter) {
    instance.clockTaskListPresenter = clockTaskListPresenter;
  }

  @ActivityContext
  public static void injectContext(ClockTaskListFragment instance, Context context) {
    instance.context = context;
  }
}
