/*
 * Fills the two injected fields of MobileBindActivity from providers. injectMembers takes one
 * Context and one MobileBindPresenter per call and assigns them directly, which works because the
 * fields are package-private in the same package. The static inject methods let a component set
 * each field without an injector instance.
 */
package cn.solvitia.jxq.ui.login;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileBindActivity_MembersInjector implements MembersInjector<MobileBindActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<MobileBindPresenter> mobileBindPresenterProvider;

  public MobileBindActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<MobileBindPresenter> mobileBindPresenterProvider) {
    this.contextProvider = contextProvider;
    this.mobileBindPresenterProvider = mobileBindPresenterProvider;
  }

  public static MembersInjector<MobileBindActivity> create(Provider<Context> contextProvider,
      Provider<MobileBindPresenter> mobileBindPresenterProvider) {
    return new MobileBindActivity_MembersInjector(contextProvider, mobileBindPresenterProvider);
  }

  @Override
  public void injectMembers(MobileBindActivity instance) {
    // The context is set before the presenter, and each call takes fresh values from the providers
    // under whatever scope they have.
    injectContext(instance, contextProvider.get());
    injectMobileBindPresenter(instance, mobileBindPresenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(MobileBindActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectMobileBindPresenter(MobileBindActivity instance,
      MobileBindPresenter mobileBindPresenter) {
    instance.mobileBindPresenter = mobileBindPresenter;
  }
}
