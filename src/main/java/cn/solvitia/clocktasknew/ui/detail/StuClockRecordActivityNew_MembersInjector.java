/*
 * Assigns the activity's injected context and presenter from two providers. injectMembers draws
 * one value from each provider per call, and the static setters let each field be assigned on its
 * own.
 */
package cn.solvitia.clocktasknew.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuClockRecordActivityNew_MembersInjector
    implements MembersInjector<StuClockRecordActivityNew> {
  private final Provider<Context> contextProvider;

  private final Provider<StuClockRecordPresenter> stuClockRecordPresenterProvider;

  public StuClockRecordActivityNew_MembersInjector(
      Provider<Context> contextProvider,
      Provider<StuClockRecordPresenter> stuClockRecordPresenterProvider) {
    this.contextProvider = contextProvider;
    this.stuClockRecordPresenterProvider = stuClockRecordPresenterProvider;
  }

  public static MembersInjector<StuClockRecordActivityNew> create(
      Provider<Context> contextProvider,
      Provider<StuClockRecordPresenter> stuClockRecordPresenterProvider) {
    return new StuClockRecordActivityNew_MembersInjector(
        contextProvider, stuClockRecordPresenterProvider);
  }

  @Override
  public void injectMembers(StuClockRecordActivityNew instance) {
    // Each call asks the providers again, so whether the presenter instance is shared or fresh
    // depends on how its provider is scoped.
    injectContext(instance, contextProvider.get());
    injectStuClockRecordPresenter(instance, stuClockRecordPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(
      StuClockRecordActivityNew instance, Context context) {
    instance.context = context;
  }

  public static void injectStuClockRecordPresenter(
      StuClockRecordActivityNew instance,
      StuClockRecordPresenter stuClockRecordPresenter) {
    instance.stuClockRecordPresenter = stuClockRecordPresenter;
  }
}
