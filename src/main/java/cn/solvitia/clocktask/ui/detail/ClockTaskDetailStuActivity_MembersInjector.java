/*
 * Fills the two injected fields of ClockTaskDetailStuActivity, its activity Context and its
 * presenter, from Dagger providers. The constructor or create captures the providers.
 * injectMembers then takes one value from each provider, context first, and hands it to a static
 * setter. Each setter writes the activity field directly, so those fields must stay visible to
 * this package. The static setters can also be called alone to set a single field without a
 * provider.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskDetailStuActivity_MembersInjector implements MembersInjector<ClockTaskDetailStuActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTaskDetailStuPresenter> clockTaskDetailStuPresenterProvider;

  public ClockTaskDetailStuActivity_MembersInjector(Provider<Context> contextProvider, Provider<ClockTaskDetailStuPresenter> clockTaskDetailStuPresenterProvider) {  
    this.contextProvider = contextProvider;
    this.clockTaskDetailStuPresenterProvider = clockTaskDetailStuPresenterProvider;
  }

  public static MembersInjector<ClockTaskDetailStuActivity> create(Provider<Context> contextProvider, Provider<ClockTaskDetailStuPresenter> clockTaskDetailStuPresenterProvider) {
    return new ClockTaskDetailStuActivity_MembersInjector(contextProvider, clockTaskDetailStuPresenterProvider);
  }

  @Override
  public void injectMembers(ClockTaskDetailStuActivity instance) {  
    // Each call asks the providers again, so whether the activity gets a shared or a fresh
    // presenter depends on how the provider is scoped.
    injectContext(instance, contextProvider.get());
    injectClockTaskDetailStuPresenter(instance, clockTaskDetailStuPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTaskDetailStuActivity instance, Context context) {  
    instance.context = context;
  }

  public static void injectClockTaskDetailStuPresenter(ClockTaskDetailStuActivity instance, ClockTaskDetailStuPresenter clockTaskDetailStuPresenter) {  
    instance.clockTaskDetailStuPresenter = clockTaskDetailStuPresenter;
  }
}
