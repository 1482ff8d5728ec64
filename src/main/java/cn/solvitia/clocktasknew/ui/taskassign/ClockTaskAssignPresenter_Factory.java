/*
 * Supplies ClockTaskAssignPresenter to Dagger. The factory keeps a Context provider and a
 * RestService provider, and each get() asks both providers for values and builds a new presenter
 * through newInstance. create wraps the two providers, and newInstance is where the presenter's
 * constructor is called.
 */
package cn.solvitia.clocktasknew.ui.taskassign;

import android.content.Context;

import cn.solvitia.clocktasknew.internal.data.remote.RestService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClockTaskAssignPresenter_Factory 
    implements Factory<ClockTaskAssignPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<RestService> restServiceProvider;

  public ClockTaskAssignPresenter_Factory(Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {  
    this.contextProvider = contextProvider;  
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public ClockTaskAssignPresenter get() {  
    return newInstance(contextProvider.get(), restServiceProvider.get());
  }

  public static ClockTaskAssignPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<RestService> restServiceProvider) {  
    return new ClockTaskAssignPresenter_Factory(contextProvider, restServiceProvider);
  }

  public static ClockTaskAssignPresenter newInstance(Context context, RestService restService) {  
    return new ClockTaskAssignPresenter(context, restService);
  }
}
