/*
 * Injects a context and a CircleDynamicDetailsPresenter into fields of
 * CircleDynamicDetailsActivity, each taken from its own Provider. The static inject methods let
 * each field be set on its own, and injectMembers calls both.
 */
package cn.solvitia.circle.ui.activity;

import android.content.Context;

import cn.solvitia.base.commons.injection.ActivityContext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDynamicDetailsActivity_MembersInjector implements MembersInjector<CircleDynamicDetailsActivity> {
  private final Provider<Context> contextProvider;

  private final Provider<CircleDynamicDetailsPresenter> presenterProvider;

  public CircleDynamicDetailsActivity_MembersInjector(Provider<Context> contextProvider,
      Provider<CircleDynamicDetailsPresenter> presenterProvider) {
    this.contextProvider = contextProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CircleDynamicDetailsActivity> create(
      Provider<Context> contextProvider, Provider<CircleDynamicDetailsPresenter> presenterProvider) {
    return new CircleDynamicDetailsActivity_MembersInjector(contextProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CircleDynamicDetailsActivity instance) {
    // Context is set before the presenter, and both are in place once injectMembers returns.
    // Neither setter reads the other field.
    injectContext(instance, contextProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @ActivityContext
  public static void injectContext(CircleDynamicDetailsActivity instance, Context context) {
    instance.context = context;
  }

  /**
   * Assigns straight to the field, so presenter must stay non-private and in this package.
   */
  public static void injectPresenter(CircleDynamicDetailsActivity instance,
      CircleDynamicDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
