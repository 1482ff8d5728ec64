/*
 * Supplies the student detail activity with its context and its presenter. The two providers are
 * captured at construction, either directly or through create. Each injectMembers call pulls one
 * value from each provider and passes it to a static setter that assigns the activity's field.
 * Because the setters are static, they can also be called on their own with any value.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskNewDetailStuActivity_MembersInjector implements MembersInjector<ClockTaskNewDetailStuActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTaskDetailStuPresenter> clockTaskDetailStuPresenterProvider;

  public ClockTaskNewDetailStuActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockTaskDetailStuPresenter> clockTaskDetailStuPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockTaskDetailStuPresenterProvider = clockTaskDetailStuPresenterProvider;
  }

  public static MembersInjector<ClockTaskNewDetailStuActivity> create(
      Provider<Context> contextProvider,
      Provider<ClockTaskDetailStuPresenter> clockTaskDetailStuPresenterProvider) {
    return new ClockTaskNewDetailStuActivity_MembersInjector(contextProvider, clockTaskDetailStuPresenterProvider);
  }

  @Override
  public void injectMembers(ClockTaskNewDetailStuActivity instance) {
    // The context is written before the presenter, and get is called on every injection, so
    // injecting the same activity twice asks each provider again.
    injectContext(instance, contextProvider.get());
    injectClockTaskDetailStuPresenter(instance, clockTaskDetailStuPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTaskNewDetailStuActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectClockTaskDetailStuPresenter(
      ClockTaskNewDetailStuActivity instance,
      ClockTaskDetailStuPresenter clockTaskDetailStuPresenter) {
    instance.clockTaskDetailStuPresenter = clockTaskDetailStuPresenter;
  }
}
