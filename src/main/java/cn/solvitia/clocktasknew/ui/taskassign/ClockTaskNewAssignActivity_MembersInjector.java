/*
 * Fills the activity's injected fields from Dagger providers. injectMembers gets a value from the
 * context provider, then one from the presenter provider, and writes each through the static
 * inject methods. These methods assign the activity's fields directly, so those fields need
 * non-private access within this package.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockTaskNewAssignActivity_MembersInjector 
    implements MembersInjector<ClockTaskNewAssignActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<ClockTaskAssignPresenter> presenterProvider;

  public ClockTaskNewAssignActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<ClockTaskAssignPresenter> presenterProvider) {  
    this.contextProvider = contextProvider;  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ClockTaskNewAssignActivity instance) {  
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ClockTaskNewAssignActivity> create(
      Provider<Context> contextProvider,
      Provider<ClockTaskAssignPresenter> presenterProvider) {  
    return new ClockTaskNewAssignActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @ActivityContext
  public static void injectContext(ClockTaskNewAssignActivity instance, Context context) {  
    instance.context = context;
  }

  public static void injectPresenter(ClockTaskNewAssignActivity instance, ClockTaskAssignPresenter presenter) {  
    instance.presenter = presenter;
  }
}
