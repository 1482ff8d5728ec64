/*
 * Fills a ClockFragment's context and clockPresenter fields from two Providers. injectMembers
 * calls get on each provider once per injection, context first and presenter second, and hands the
 * values to static methods that assign the fields directly. Because these assignments write the
 * fields themselves, both fields must stay visible to this package.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockFragment_MembersInjector implements MembersInjector<ClockFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockPresenter> clockPresenterProvider;

  public ClockFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockPresenter> clockPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockPresenterProvider = clockPresenterProvider;
  }

  public static MembersInjector<ClockFragment> create(Provider<Context> contextProvider,
      Provider<ClockPresenter> clockPresenterProvider) {
    return new ClockFragment_MembersInjector(contextProvider, clockPresenterProvider);
  }

  @Override
  public void injectMembers(ClockFragment instance) {
    injectContext(instance, contextProvider.get());
    // If the presenter provider creates a new instance on each get, every injected fragment
    // receives its own presenter.
    injectClockPresenter(instance, clockPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectClockPresenter(ClockFragment instance,
      ClockPresenter clockPresenter) {
    instance.clockPresenter = clockPresenter;
  }
}
