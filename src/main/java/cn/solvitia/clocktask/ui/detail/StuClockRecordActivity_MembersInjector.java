/*
 * Dagger members injector for StuClockRecordActivity. It holds providers for the activity context
 * and the presenter, and injectMembers takes one value from each and assigns it to the activity's
 * package-visible fields. The presenter provider is asked again on every injectMembers call, so
 * its binding's scope decides whether instances are shared.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuClockRecordActivity_MembersInjector implements MembersInjector<StuClockRecordActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<StuClockRecordPresenter> stuClockRecordPresenterProvider;

  public StuClockRecordActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<StuClockRecordPresenter> stuClockRecordPresenterProvider) {
    this.contextProvider = contextProvider;
    this.stuClockRecordPresenterProvider = stuClockRecordPresenterProvider;
  }

  public static MembersInjector<StuClockRecordActivity> create(
      Provider<Context> contextProvider,
      Provider<StuClockRecordPresenter> stuClockRecordPresenterProvider) {
    return new StuClockRecordActivity_MembersInjector(
        contextProvider, stuClockRecordPresenterProvider);
  }

  @Override
  public void injectMembers(StuClockRecordActivity instance) {
    // The context is assigned before the presenter. Neither assignment depends on the other.
    injectContext(instance, contextProvider.get());
    injectStuClockRecordPresenter(instance, stuClockRecordPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(StuClockRecordActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectStuClockRecordPresenter(
      StuClockRecordActivity instance, StuClockRecordPresenter stuClockRecordPresenter) {
    instance.stuClockRecordPresenter = stuClockRecordPresenter;
  }
}
