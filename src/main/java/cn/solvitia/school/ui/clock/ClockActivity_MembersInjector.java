/*
 * Sets ClockActivity's context field from a Provider. injectMembers asks the provider for a
 * Context on each call and passes it to injectContext, which writes the package-private field
 * directly, so that field cannot become private without breaking this class.
 */
package cn.solvitia.school.ui.clock;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockActivity_MembersInjector implements MembersInjector<ClockActivity> {
  private final Provider<Context> contextProvider;

  public ClockActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ClockActivity> create(Provider<Context> contextProvider) {
    return new ClockActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ClockActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(ClockActivity instance, Context context) {
    instance.context = context;
  }
}
