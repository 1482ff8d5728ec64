/*
 * Dagger members injector for OutClockActivity. injectMembers takes a Context and a ClockPresenter
 * from their providers and writes them into the activity's context and clockPresenter fields. Each
 * static inject method sets one field and can be called on its own, so the activity must not read
 * either field before injection has run.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutClockActivity_MembersInjector implements MembersInjector<OutClockActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockPresenter> clockPresenterProvider;

  public OutClockActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockPresenter> clockPresenterProvider) {
    this.contextProvider = contextProvider;
    this.clockPresenterProvider = clockPresenterProvider;
  }

  public static MembersInjector<OutClockActivity> create(Provider<Context> contextProvider,
      Provider<ClockPresenter> clockPresenterProvider) {
    return new OutClockActivity_MembersInjector(contextProvider, clockPresenterProvider);
  }

  @Override
  public void injectMembers(OutClockActivity instance) {
    injectContext(instance, contextProvider.get());
    injectClockPresenter(instance, clockPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(OutClockActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectClockPresenter(OutClockActivity instance,
      ClockPresenter clockPresenter) {
    instance.clockPresenter = clockPresenter;
  }
}
