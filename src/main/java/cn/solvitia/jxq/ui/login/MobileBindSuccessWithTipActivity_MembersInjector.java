/*
 * Sets the single injected Context field of MobileBindSuccessWithTipActivity from a provider;
 * injectMembers takes a fresh value on each call and writes the package-private field directly.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileBindSuccessWithTipActivity_MembersInjector implements MembersInjector<MobileBindSuccessWithTipActivity> {
  private final Provider<Context> contextProvider;

  public MobileBindSuccessWithTipActivity_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MobileBindSuccessWithTipActivity> create(
      Provider<Context> contextProvider) {
    return new MobileBindSuccessWithTipActivity_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MobileBindSuccessWithTipActivity instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * A component can call this static method to set the context without creating an injector.
   */
  @ActivityContext
  public static void injectContext(MobileBindSuccessWithTipActivity instance, Context context) {
    instance.context = context;
  }
}
