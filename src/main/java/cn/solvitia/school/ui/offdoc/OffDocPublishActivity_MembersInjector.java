/*
 * Dagger member injector for OffDocPublishActivity: it holds providers for the activity context
 * and the presenter and writes their values straight into the activity's package-visible fields.
 * The static inject methods let one field be set on its own.
 */
package cn.solvitia.school.ui.offdoc;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OffDocPublishActivity_MembersInjector
    implements MembersInjector<OffDocPublishActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<OffDocPublishPresenter> presenterProvider;

  public OffDocPublishActivity_MembersInjector(
      Provider<Context> contextProvider, Provider<OffDocPublishPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OffDocPublishActivity> create(
      Provider<Context> contextProvider, Provider<OffDocPublishPresenter> presenterProvider) {
    return new OffDocPublishActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OffDocPublishActivity instance) {
    // The context is set before the presenter; each call takes a fresh value from each provider.
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(OffDocPublishActivity instance, Context context) {
    instance.context = context;
  }

  public static void injectPresenter(
      OffDocPublishActivity instance, OffDocPublishPresenter presenter) {
    instance.presenter = presenter;
  }
}
