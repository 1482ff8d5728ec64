/*
 * Fills the context field of a CircleNewActivity from a Context provider. injectMembers takes a
 * fresh value from the provider on each call and hands it to injectContext, which writes the field
 * directly. The field therefore has to stay non-private and visible from this package.
 */
package cn.solvitia.circlenew.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleNewActivity_MembersInjector implements MembersInjector<CircleNewActivity> {
  private final Provider<Context> contextProvider;

  public CircleNewActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CircleNewActivity> create(Provider<Context> contextProvider) {
    return new CircleNewActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CircleNewActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleNewActivity instance, Context context) {
    instance.context = context;
  }
}
