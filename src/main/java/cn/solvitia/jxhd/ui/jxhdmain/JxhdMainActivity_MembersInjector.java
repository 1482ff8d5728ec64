/*
 * Fills JxhdMainActivity's context field from a Provider: create wraps the provider, and each
 * injectMembers call takes one Context from it and writes it straight into the field.
 */
package cn.solvitia.jxhd.ui.jxhdmain;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JxhdMainActivity_MembersInjector implements MembersInjector<JxhdMainActivity> {
  private final Provider<Context> contextProvider;

  public JxhdMainActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<JxhdMainActivity> create(Provider<Context> contextProvider) {
    return new JxhdMainActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(JxhdMainActivity instance) {
    // get() is called on every injection, so each activity receives whatever the provider returns
    // at that moment.
    injectContext(instance, contextProvider.get());
  }

  @ActivityContext
  public static void injectContext(JxhdMainActivity instance, Context context) {
    instance.context = context;
  }
}
