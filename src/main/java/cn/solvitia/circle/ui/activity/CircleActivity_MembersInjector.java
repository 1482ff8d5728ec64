/*
 * Fills the context field of a CircleActivity when Dagger injects its members. The constructor and
 * create only store the Provider. Each injectMembers call then calls get on it and writes the
 * result into the activity.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleActivity_MembersInjector implements MembersInjector<CircleActivity> {
  private final Provider<Context> contextProvider;

  public CircleActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CircleActivity> create(Provider<Context> contextProvider) {
    return new CircleActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CircleActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleActivity instance, Context context) {
    // Writes the field directly, so context must stay non-private and visible to this package.
    instance.context = context;
  }
}
