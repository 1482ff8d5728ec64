/*
 * Fills a CircleScheduleFragment's injected fields from two Dagger providers. injectMembers takes
 * one Context and one CircleSchedulePresenter. It hands each to a static setter that writes the
 * fragment's field directly, and either setter can also be called alone to set a single field.
 */
package cn.solvitia.circle.ui.sourcefragment;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleScheduleFragment_MembersInjector implements MembersInjector<CircleScheduleFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleSchedulePresenter> presenterProvider;

  public CircleScheduleFragment_MembersInjector(Provider<Context> contextProvider, Provider<CircleSchedulePresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleScheduleFragment> create(
      Provider<Context> contextProvider, Provider<CircleSchedulePresenter> presenterProvider) {
    return new CircleScheduleFragment_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CircleScheduleFragment instance) {
    // Each call asks its provider again, so whether the fragment gets a shared or a fresh object
    // depends on how that provider is bound.
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleScheduleFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(CircleScheduleFragment instance,
      CircleSchedulePresenter presenter) {
    instance.presenter = presenter;
  }
}
