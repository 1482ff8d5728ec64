/*
 * Injects ClockTaskDetailTeaActivity with an activity Context and a ClockTaskDetailTeaPresenter
 * taken from two Dagger providers. injectMembers reads each provider once per call, context first.
 * It passes each value to a static setter that assigns the activity's field directly, so those
 * fields must not be private. The setters can also be called on their own to set one field without
 * going through a provider.
 */
package cn.solvitia.clocktask.ui.detail;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskDetailTeaActivity_MembersInjector implements MembersInjector<ClockTaskDetailTeaActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTaskDetailTeaPresenter> clockTaskDetailTeaPresenterProvider;

  public ClockTaskDetailTeaActivity_MembersInjector(Provider<Context> contextProvider, Provider<ClockTaskDetailTeaPresenter> clockTaskDetailTeaPresenterProvider) {  
    this.contextProvider = contextProvider;
    this.clockTaskDetailTeaPresenterProvider = clockTaskDetailTeaPresenterProvider;
  }

  public static MembersInjector<ClockTaskDetailTeaActivity> create(Provider<Context> contextProvider, Provider<ClockTaskDetailTeaPresenter> clockTaskDetailTeaPresenterProvider) {
    return new ClockTaskDetailTeaActivity_MembersInjector(contextProvider, clockTaskDetailTeaPresenterProvider);
  }

  @Override
  public void injectMembers(ClockTaskDetailTeaActivity instance) {  
    // Each injectMembers call fetches new values from the providers, so whether the presenter is
    // shared depends on the provider's scope.
    injectContext(instance, contextProvider.get());
    injectClockTaskDetailTeaPresenter(instance, clockTaskDetailTeaPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockTaskDetailTeaActivity instance, Context context) {  
    instance.context = context;
  }

  public static void injectClockTaskDetailTeaPresenter(ClockTaskDetailTeaActivity instance, ClockTaskDetailTeaPresenter clockTaskDetailTeaPresenter) {  
    instance.clockTaskDetailTeaPresenter = clockTaskDetailTeaPresenter;
  }
}
