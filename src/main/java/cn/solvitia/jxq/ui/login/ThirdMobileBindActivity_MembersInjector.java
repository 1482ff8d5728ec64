/*
 * Sets the two injected fields of ThirdMobileBindActivity, a ThirdMobileBindPresenter and a
 * Context, from providers; injectMembers assigns the presenter first, then the context, writing
 * the package-private fields directly.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdMobileBindActivity_MembersInjector implements MembersInjector<ThirdMobileBindActivity> {
  private final Provider<ThirdMobileBindPresenter> mobileBindPresenterProvider;

  private final Provider<Context> contextProvider;

  public ThirdMobileBindActivity_MembersInjector(
      Provider<ThirdMobileBindPresenter> mobileBindPresenterProvider,
      Provider<Context> contextProvider) {
    this.mobileBindPresenterProvider = mobileBindPresenterProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ThirdMobileBindActivity> create(
      Provider<ThirdMobileBindPresenter> mobileBindPresenterProvider,
      Provider<Context> contextProvider) {
    return new ThirdMobileBindActivity_MembersInjector(mobileBindPresenterProvider, contextProvider);
  }

  @Override
  public void injectMembers(ThirdMobileBindActivity instance) {
    // The order is the reverse of MobileBindActivity's injector. Only assignments happen between
    // the two calls, so the order only decides which provider is asked first.
    injectMobileBindPresenter(instance, mobileBindPresenterProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * The field is named mobileBindPresenter, but its type is ThirdMobileBindPresenter.
   */
  public static void injectMobileBindPresenter(ThirdMobileBindActivity instance,
      ThirdMobileBindPresenter mobileBindPresenter) {
    instance.mobileBindPresenter = mobileBindPresenter;
  }

  @ActivityContext
  public static void injectContext(ThirdMobileBindActivity instance, Context context) {
    instance.context = context;
  }
}
